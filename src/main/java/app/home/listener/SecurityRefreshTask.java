package app.home.listener;

import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.home.SecurityFragment;

import app.camera.BindListPresenter;

/**
 * 安防绑定列表刷新任务
 *
 * 步骤：
 * 1. 获取登录信息
 * 2. 检查是否已有家庭信息和账户信息
 * 3. 如果有，则调用 BindListPresenter 按当前家庭 ID 重新加载绑定列表
 * 4. 如果没有，则不执行任何操作
 */
public class SecurityRefreshTask implements Runnable {

    /**
     * 持有 SecurityFragment 的引用
     * 用于通过 SecurityFragment.getPresenter() 获取 BindListPresenter 实例
     */
    public final SecurityFragment fragment;

    /**
     * 构造方法
     *
     * @param fragment SecurityFragment 对象，用于执行刷新操作
     */
    public SecurityRefreshTask(SecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 步骤1：获取登录信息
        MainApplication.sInstance.getLoginInfo();

        // 步骤2：检查是否已选择家庭且已有账户信息
        if (MainApplication.sInstance.getFamily() != null &&
                MainApplication.sInstance.getAccountInfo() != null) {
            // Reached only when both the family and the account info are non-null. getPresenter
            // must return a BindListPresenter, or this cast throws.
            BindListPresenter presenter = (BindListPresenter) SecurityFragment.getPresenter(fragment);
            // The ID comes from the family checked above and is passed on unchanged, even if null.
            String familyId = MainApplication.sInstance.getFamily().getFamilyId();  // 当前选择的家庭 ID
            MainApplication.sInstance.getAccountInfo().getUid();
            // 调用 BindListPresenter 重新加载绑定列表
            presenter.loadBindList(familyId);
        }
    }
}
