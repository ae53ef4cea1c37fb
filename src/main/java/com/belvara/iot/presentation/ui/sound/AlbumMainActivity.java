/*
 * Main screen for the children and "yousheng" album catalogues. They are shown as two
 * RecommendAlbumFragment pages in a ViewPager beneath a two-tab AlbumTabView. Page swipes update
 * the selected tab and tab clicks move the pager, so the two stay in step. A play bar with a
 * spinning image appears while a MusicPlayerActivity exists or once event code 36 arrives; codes
 * 37 and 38 pause and resume its rotation. The search and play areas open SearchActivity and the
 * player.
 */
package com.belvara.iot.presentation.ui.sound;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.AlbumTabView;
import com.belvara.iot.view.component.TitleView;

import app.iot.common.event.message.EventMessage2;
import app.common.json.ActivityStack;
import app.common.json.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 儿童，有声的主界面
 */
public class AlbumMainActivity extends AppBaseActivity implements TitleView.OnTitleClickListener,
        AlbumTabView.AlbumTabListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.view_title)
    public TitleView viewTitle;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.albun_tab_view)
    public AlbumTabView albunTabView;
    @BindView(R.id.ll_play)
    public LinearLayout playLl;
    @BindView(R.id.topIv)
    public ImageView topMusicIv;

    public RecommendAlbumFragment childFragment;
    public RecommendAlbumFragment soundFragment;
    public ObjectAnimator rotateAnimator;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_main2;
    }

    /**
     * Uses rotateAnimator, so it relies on initData having created it; codes other than 36, 37 and
     * 38 are ignored.
     */
    @Override
    public void handleMessage2(EventMessage2 event) {
        switch (event.code) {
            case 36:
                playLl.setVisibility(View.VISIBLE);
                if (rotateAnimator.isPaused()) {
                    rotateAnimator.resume();
                }
                break;
            case 37:
                rotateAnimator.pause();
                break;
            case 38:
                if (rotateAnimator.isPaused()) {
                    rotateAnimator.resume();
                }
                break;
        }
    }

    @Override
    public void initData() {

        // One turn every 5000 ms, linear and repeating forever. It is started and then paused at
        // once, so later isPaused checks and resume calls take effect.
        rotateAnimator = ObjectAnimator.ofFloat(topMusicIv, "rotation", 0f, 360f);
        rotateAnimator.setDuration(5000);//动画旋转一周的时间为5秒
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);//-1表示设置动画无限循环 ,RESTART表示从头开始，REVERSE表示从结束到开始
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());//不停顿
        rotateAnimator.start();
        rotateAnimator.pause();

        // A stored value of 2 starts the spin, 1 keeps it paused, and anything else, including the
        // default 0, leaves it paused.
        int mHasPalyedOrNot = (int) DeviceUtils.getPreference(this, "sound_haspalyedornot", 0);
        if (mHasPalyedOrNot == 1) {
            rotateAnimator.pause();
        } else if (mHasPalyedOrNot == 2) {
            rotateAnimator.resume();

        }
    }

    @Override
    public void initView() {

        viewTitle.setTitleContent("");
        setLeftVisible(viewTitle, true);
        setRightVisible(viewTitle, false);

        // Only the first tab gets a label; the second tab's text is empty.
        albunTabView.mDeviceTab.setTabItemContent(MainApplication.sInstance.getString(R.string.children));
        albunTabView.mRoomTab.setTabItemContent("");


        // The "type" argument is all that tells the two otherwise identical fragments apart.
        Bundle childArgs = new Bundle();
        childArgs.putString("type", "child");

        childFragment = new RecommendAlbumFragment();
        childFragment.setArguments(childArgs);

        Bundle soundArgs = new Bundle();
        soundArgs.putString("type", "yousheng");

        soundFragment = new RecommendAlbumFragment();
        soundFragment.setArguments(soundArgs);

        // List order fixes page order: index 0 is the child page and index 1 the yousheng page,
        // matching tab positions 0 and 1.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(childFragment);
        fragments.add(soundFragment);

        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(),
                fragments));

        viewPager.addOnPageChangeListener(this);
        albunTabView.setOnTabClick(this);
        viewTitle.setOnTitleClick(this);

        // The play bar is hidden unless a MusicPlayerActivity is on the activity stack.
        if (ActivityStack.getInstance().findActivity
                (MusicPlayerActivity.class) == null) {
            playLl.setVisibility(View.GONE);
        } else {
            playLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab in step after a swipe; onTabSelected does the reverse.
        albunTabView.setTable(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.ll_play, R.id.ll_search})
    public void onViewClicked(View view) {
        // Both bound areas share this handler, which tells them apart by view id.
        switch (view.getId()) {
            case R.id.ll_search:
                SearchActivity.start(this);
                break;
            case R.id.ll_play:
                MusicPlayerActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onTabSelected(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Pager adapter over a fixed fragment list. getItem(position) returns the list entry at that
     * position and getCount is the list size, so an empty list gives no pages.
     */
    public static class FragmentListPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;

        public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
