package app.home.listener;

import android.support.v4.view.ViewPager;

import com.belvara.iot.presentation.ui.home.DeviceFragment;

/**
 * ViewPager 页面变化监听器
 * 根据 DeviceFragment 中 ViewPager 的滑动状态控制 SwipeLayout 的启用/禁用
 *
 * 业务场景：
 * - 用户拖动 ViewPager 时，禁用 SwipeLayout，避免手势冲突
 * - 手指松开后，重新启用 SwipeLayout，允许下拉刷新
 */
public class SwipeLayoutPageListener implements ViewPager.OnPageChangeListener {

    /**
     * 持有 DeviceFragment 的引用，用于访问 SwipeLayout 控件
     */
    public final DeviceFragment fragment;

    /**
     * 构造方法
     *
     * @param fragment 设备 Fragment 对象，用于访问 SwipeLayout 控件
     */
    public SwipeLayoutPageListener(DeviceFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 页面滚动状态改变回调
     *
     * @param state 滑动过程中，会有多次回调，反应当前滑动的状态
     *              状态值说明：
     *              - SCROLL_STATE_IDLE（0）：空闲，没有滚动
     *              - SCROLL_STATE_DRAGGING（1）：滚动中，被拖动，手指正在拖动 ViewPager
     *              - SCROLL_STATE_SETTLING（2）：滚动中，手松开
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // DRAGGING (1) disables the layout, and SETTLING (2) or IDLE (0) enables it again.
        // Refresh is re-enabled as soon as the finger lifts, before the page settles. A drag that
        // goes straight to IDLE also re-enables refresh.
        if (state == 1) {  // 正在滑动：手指拖动 ViewPager
            // 禁用 SwipeLayout：避免左右滑动时触发下拉刷新手势
            fragment.swipeLayout.setEnabled(false);
        } else {  // 手指松开，ViewPager 正在滚动到目标位置或已空闲
            // 重新启用 SwipeLayout：允许下拉刷新手势
            fragment.swipeLayout.setEnabled(true);
        }
    }

    /**
     * 页面滚动回调（当前为空实现）
     *
     * @param position 当前页面位置（从 0 开始）
     * @param positionOffset 从当前页面偏移的百分比（0.0 ~ 1.0）
     * @param positionOffsetPixels 从当前页面偏移的像素值
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 页面选中回调（当前为空实现）
     *
     * @param position 当前选中页面的位置（从 0 开始）
     */
    @Override
    public void onPageSelected(int position) {
    }
}
