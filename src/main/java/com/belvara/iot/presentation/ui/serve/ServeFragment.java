/*
 * Hosts the service section, where a top tab bar switches among three child pages in one
 * container. initData registers this class as the tab listener, takes the fragment manager and
 * shows page 0. After that, each tab click calls showFragment with the tab position. A child page
 * is created the first time it is needed and is only hidden and shown afterwards, so it keeps its
 * state. An event bus message with code -1 selects tab 1.
 */
package com.belvara.iot.presentation.ui.serve;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.ServerFragmentTabView;

import app.iot.common.event.message.EventMessage2;
import app.ui.base.BaseWebSocketFragment;

//服务
public class ServeFragment extends BaseWebSocketFragment implements

        ServerFragmentTabView.OnTabClickListener {

    @BindView(R.id.view_serve_tab)
    public ServerFragmentTabView mTopTab;
    public FragmentManager fragmentManager;
    /**
     * Stays null until its tab is first shown; after that the same instance is reused, as with the
     * other two pages.
     */
    public ServeChildrenFragment childrenFragment;
    public MallsFragment mallsFragment;
    public InformationFragment informationFragment;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onEventMessage(EventMessage2 message) {
        // Only code -1 is handled; messages with any other code do nothing.
        switch (message.code) {
            case -1:
                mTopTab.selectTab(1);
                break;
        }
    }

    @Override
    public void initView() {

    }

    /**
     * Hides every page that exists, then adds or shows the page for index, all in one transaction,
     * so at most one page is visible after commit. An index outside 0 to 2 hides every page and
     * shows none.
     */
    public final void showFragment(int index) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (childrenFragment != null) {
            fragmentTransaction.hide(childrenFragment);
        }
        if (mallsFragment != null) {
            fragmentTransaction.hide(mallsFragment);
        }
        if (informationFragment != null) {
            fragmentTransaction.hide(informationFragment);
        }

        switch (index) {

            case 0:
                if (childrenFragment == null) {
                    childrenFragment = new ServeChildrenFragment();
                    fragmentTransaction.add(R.id.fl_serve_content, childrenFragment);
                } else {
                    fragmentTransaction.show(childrenFragment);
                }
                break;
            case 1:
            if (mallsFragment == null) {
                mallsFragment = new MallsFragment();
                fragmentTransaction.add(R.id.fl_serve_content, mallsFragment);
            } else {
                fragmentTransaction.show(mallsFragment);
            }
            break;
            case 2:
                if (informationFragment == null) {
                    informationFragment = new InformationFragment();
                    fragmentTransaction.add(R.id.fl_serve_content, informationFragment);
            }
            else {
                    fragmentTransaction.show(informationFragment);
            }
            break;
    }
    // commit() schedules the transaction, so the pages change after the current call returns
    // rather than at once.
    fragmentTransaction.commit();
}


    @Override
    public void initData() {
        mTopTab.setOnTabClick(this);
        // fragmentManager must be set before showFragment(0), which begins its transaction on it.
        fragmentManager = getFragmentManager();
        showFragment(0);
    }

    @Override
    public boolean shouldCreateDirs() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_serve;
    }

    @Override
    public void onTabClick(int position) {
        showFragment(position);
    }
}
