/*
 * Hosts the one-key scene list and the linked scene list under a tab bar, switching between them
 * inside R.id.container. Each child fragment is created the first time its tab is used and is then
 * kept, so later switches hide and show it instead of rebuilding it. initView shows the one-key
 * list first, and onTabClick hides whatever exists before showing the chosen one.
 */
package com.belvara.iot.presentation.ui.scene;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.view.component.ServerFragmentTabView;

import app.ui.base.BaseWebSocketFragment;

/**
 * 智能场景界面
 */
public class SmartSceneFragment extends BaseWebSocketFragment implements ServerFragmentTabView.OnTabClickListener {
    @BindView(R.id.view_serve_tab)
    public ServerFragmentTabView mTopTab;

    /**
     * Set in initView and used again by onTabClick, so tab clicks rely on initView having run
     * first.
     */
    public FragmentManager fragmentManager;
    public OneKeySceneListFragment oneKeyFragment;
    public LinkedSceneListFragment linkedFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_smart_scene;
    }

    @Override
    public boolean shouldCreateDirs() {
        return false;
    }

    public void onTitleBackClick() {
    }

    @Override
    public void initView() {
        String oneButtonControl = MainApplication.sInstance.getString(R.string.one_button_control);
        String intelligentLinkage = getString(R.string.intelligent_linkage);
        mTopTab.mServeTab.setTabItemContent(oneButtonControl);
        // The middle tab is given empty text, and clicking it is not matched by any case in
        // onTabClick.
        mTopTab.mMallsTab.setTabItemContent("");
        mTopTab.mInformationTab.setTabItemContent(intelligentLinkage);
        fragmentManager = getFragmentManager();
        mTopTab.setOnTabClick(this);
        // On first display only the one-key list is added; the linked list stays null until its
        // tab is clicked.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (oneKeyFragment == null) {
            oneKeyFragment = new OneKeySceneListFragment();
            // 添加到容器
            ft.add(R.id.container, oneKeyFragment);
        } else {
            // 显示
            ft.show(oneKeyFragment);
        }
        // 提交
        ft.commit();
    }

    @Override
    public void onTabClick(int pos) {
        // Hiding every existing child first makes sure that at most one list is visible after the
        // commit.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // 隐藏所有Fragment
        if (oneKeyFragment != null) {
            ft.hide(oneKeyFragment);
        }
        if (linkedFragment != null) {
            ft.hide(linkedFragment);
        }
        // Tab 0 shows the one-key list and tab 2 the linked list; any other position only commits
        // the hides, which leaves the container empty.
        switch (pos) {
            case 0: // 一键场景
                if (oneKeyFragment == null) {
                    oneKeyFragment = new OneKeySceneListFragment();
                    ft.add(R.id.container, oneKeyFragment);
                } else {
                    ft.show(oneKeyFragment);
                }
                break;
            case 2: // 智能联动
                if (linkedFragment == null) {
                    linkedFragment = new LinkedSceneListFragment();
                    ft.add(R.id.container, linkedFragment);
                } else {
                    ft.show(linkedFragment);
                }
                break;
            default:
                break;
        }
        ft.commit();
    }
}
