/*
 * Bottom bar with three visible tabs: home, intercom and album. The selected tab shows its select
 * icon and black text, while the others are grey #999999. selectTab is the single path for
 * selection: it resets every tab, reports the position to the BottomTabListener, then styles the
 * chosen tab, and clicks reach it through onViewTitleClick. setLiveMode renames the home tab to
 * live, hides the intercom tab and makes later resets and selections use the live icons.
 */
package com.belvara.iot.view.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.lxlibrary.view.widget.BaseComponentView;

/**
 * 底部tab栏目
 */
public class BottomTabView extends BaseComponentView {

    @BindView(R.id.ll_tab_root)
    public LinearLayout mTabRootLL;

    @BindView(R.id.tab_my_home)
    public MainActivityTabItemView mMyHomeTab;

    @BindView(R.id.tab_intelligent)
    public MainActivityTabItemView mIntelligenceTab;

    @BindView(R.id.tab_serve)
    public MainActivityTabItemView mServeTab;

    public BottomTabListener tabClickListener;
    /**
     * Set only by setLiveMode, and never set back to false in this class.
     */
    public boolean  liveMode = false; //直播模式

    public BottomTabView(Context context) {
        super(context);
        initView();
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from each constructor and leaves the home tab shown as selected.
     */
    public final void initView() {
        setContentView(R.layout.view_bottom_tab);
        mMyHomeTab.setTabItemContent(MainApplication.sInstance.getString(R.string.pan_tilt));
        mIntelligenceTab.setTabItemContent(MainApplication.sInstance.getString(R.string.video_intercom));
        mServeTab.setTabItemContent(MainApplication.sInstance.getString(R.string.my_album_));
        // Resets every tab first, so only the home tab ends up selected.
        resetTabIcons();
        if(liveMode){
            mMyHomeTab.setTabItemIconResource(R.drawable.shikuan_lc_select);
        }else{
            mMyHomeTab.setTabItemIconResource(R.drawable.ic_controller_selected);
        }
        mMyHomeTab.setTabItemContentColor(Color.parseColor("#000000"));
    }

    /**
     * 直播模式
     */
    public void setLiveMode(){
        liveMode = true;
        mMyHomeTab.setTabItemContent(MainApplication.sInstance.getString(R.string.live));
        mIntelligenceTab.setVisibility(View.GONE);
        // The second call wins, so the home tab keeps the selected live icon and black text.
        mMyHomeTab.setTabItemIconResource(R.drawable.shikuan_lc_normal);
        mMyHomeTab.setTabItemIconResource(R.drawable.shikuan_lc_select);
        mMyHomeTab.setTabItemContentColor(Color.parseColor("#000000"));
    }

    public void resetTabIcons() {
        if(liveMode){
            mMyHomeTab.setTabItemIconResource(R.drawable.shikuan_lc_normal);
        }else{
            mMyHomeTab.setTabItemIconResource(R.drawable.ic_controller_normal);
        }
        mMyHomeTab.setTabItemContentColor(Color.parseColor("#999999"));
        mIntelligenceTab.setTabItemIconResource(R.drawable.ic_mic_normal);
        mIntelligenceTab.setTabItemContentColor(Color.parseColor("#999999"));
        mServeTab.setTabItemIconResource(R.drawable.ic_gallery_normal);
        mServeTab.setTabItemContentColor(Color.parseColor("#999999"));
    }

    public void selectTab(int position) {
        resetTabIcons();
        // Positions outside 0 to 2 only reset the tabs.
        switch (position) {
            case 0:
                if (tabClickListener != null) {
                    tabClickListener.onTabSelected(0);
                }
                // Live mode swaps the home tab's icon pair but keeps the same black selected text.
                if(liveMode){
                    mMyHomeTab.setTabItemIconResource(R.drawable.shikuan_lc_select);
                }else{
                    mMyHomeTab.setTabItemIconResource(R.drawable.ic_controller_selected);
                }
                mMyHomeTab.setTabItemContentColor(Color.parseColor("#000000"));
                break;
            case 1:
                if (tabClickListener != null) {
                    tabClickListener.onTabSelected(1);
                }
                mIntelligenceTab.setTabItemIconResource(R.drawable.ic_mic_select);
                mIntelligenceTab.setTabItemContentColor(Color.parseColor("#000000"));
                break;
            // Position 2 only notifies the listener; every tab keeps the reset look, including the
            // album tab's normal icon and grey text.
            case 2:
                if (tabClickListener != null) {
                    tabClickListener.onTabSelected(2);
                }
                break;
        }
    }

    /**
     * tab_mine is wired here but has no case below, so tapping it changes nothing.
     */
    @OnClick({R.id.tab_my_home, R.id.tab_intelligent, R.id.tab_serve, R.id.tab_mine})
    public void onViewTitleClick(View view) {
        switch (view.getId()) {
            case R.id.tab_my_home:
                selectTab(0);
                break;
            case R.id.tab_intelligent:
                selectTab(1);
                break;
            case R.id.tab_serve:
                selectTab(2);
                break;
        }

    }

    public void setOnTabClick(BottomTabListener tabClick) {
        this.tabClickListener = tabClick;
    }

    public void setTabBackgroundColor(int color) {
        mTabRootLL.setBackgroundColor(color);
    }


    /**
     * Receives 0, 1 or 2 from selectTab.
     */
    public interface BottomTabListener {
        void onTabSelected(int position);
    }
}
