/*
 * Hosts three naming-rule pages (rooms, devices, scenes) in a ViewPager linked to a TabLayout
 * whose tabs use a custom title-and-underline view. initData reads the launch extras, builds the
 * fragment list, wires pager and tabs, and then adds a listener that recolours tabs and asks the
 * device or scene page to load its data when that tab is selected. The identifier fields are
 * public because NameRuleFragment's button handler reads them from this activity when it continues
 * the flow. The back key is swallowed, so that button is the way out of the screen.
 */
package com.belvara.iot.presentation.ui.sound;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;

import app.ui.namerule.NameRuleFamilyFragment;
import app.ui.namerule.NameRuleSceneFragment;
import app.ui.namerule.NameRuleSoundFragment;

import java.util.ArrayList;
import java.util.List;

public class NameRuleActivity extends AppBaseActivity {

    /**
     * Launches with device identifiers and a type; when type is 0, initData copies the identifiers
     * into fields that the fragments' button later forwards to ConfigNetworkFinishActivity.
     */
    public static void start(Context context, String devTid, String deviceName, String ctrlKey, int type) {
        Intent i = new Intent(context, NameRuleActivity.class);
        i.putExtra("devTid", devTid);
        i.putExtra("deviceName", deviceName);
        i.putExtra("ctrlKey", ctrlKey);
        i.putExtra("type", type);
        context.startActivity(i);
    }

    @BindView(R.id.pst_tablayout)
    public TabLayout mTabLayout;
    @BindView(R.id.vp_inviteprogress)
    public ViewPager mViewPager;

    public String deviceTid;
    public String deviceName;
    public String ctrlKey;

    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Indexed by tab position, so its order and length must match the fragments list: the tab loop
     * reads titles[i] up to the adapter count, and the offscreen limit is titles.length - 1.
     */
    public String[] titles = new String[]{MainApplication.sInstance.getString(R.string.room_), "设备", "场景"};
    public int type = 0;
    /**
     * Sends only the type; with a nonzero type the identifier fields stay null and the fragments'
     * button returns RESULT_OK instead of opening the next screen.
     */
    public static void startWithType(Context context, int type) {
        Intent i = new Intent(context, NameRuleActivity.class);
        i.putExtra("type", type);
        context.startActivity(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_namerule;
    }

    @Override
    public void initView() {

    }
    public FragmentListAdapter pagerAdapter;
    @Override
    public void initData() {

        // A missing extra reads as 0, which takes the path that expects device identifiers.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            deviceTid = getIntent().getStringExtra("devTid");
            deviceName = getIntent().getStringExtra("deviceName");
            ctrlKey = getIntent().getStringExtra("ctrlKey");
        }

        // List order sets page order and must line up with titles: room, device, scene.
        NameRuleFragment familyFragment = new NameRuleFamilyFragment();
        familyFragment.loadOnCreate = false;
        fragments.add(familyFragment);
        fragments.add(new NameRuleSoundFragment());
        fragments.add(new NameRuleSceneFragment());

        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // With three pages the limit is 2, so every page's fragment stays alive while switching
        // tabs.
        mViewPager.setOffscreenPageLimit(titles.length - 1);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) in the loop below
        // finds a tab for each index.
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_tab_namerule);
            TextView tvTitle = (TextView) tab.getCustomView().findViewById(R.id.title);
            View tabView = tab.getCustomView().findViewById(R.id.tab1);
            // Only the current page (page 0 at setup) gets a black underline; the others get a
            // transparent one.
            if (i == mViewPager.getCurrentItem()) {
                tvTitle.setTextColor(getResources().getColor(R.color.black));
                tabView.setBackgroundColor(getResources().getColor(R.color.black));
            } else {
                tvTitle.setTextColor(getResources().getColor(android.R.color.black));
                tabView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
            tvTitle.setText(titles[i]);
        }

        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.title);
                View slider = tab.getCustomView().findViewById(R.id.tab1);
                tv.setTextColor(getResources().getColor(R.color.black));
                slider.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.title);
                View slider = tab.getCustomView().findViewById(R.id.tab1);
                tv.setTextColor(getResources().getColor(R.color.black));
                slider.setBackgroundColor(getResources().getColor(R.color.black));
                // Tab position equals the index in fragments; because the adapter writes live
                // instances back into this list, the instanceof checks reach the fragment actually
                // shown.
                mViewPager.setCurrentItem(tab.getPosition());
                // The room page gets no load call here, and because the listener is added after
                // tab setup, the first page is not loaded through this path either.
                if (fragments.get(tab.getPosition()) instanceof NameRuleSoundFragment) {
                    ((NameRuleSoundFragment)fragments.get(tab.getPosition())).loadSoundDevices();
                }
                if (fragments.get(tab.getPosition()) instanceof NameRuleSceneFragment) {
                    ((NameRuleSceneFragment)fragments.get(tab.getPosition())).loadSceneList();
                }
            }
        };
        // registers the tab selection listener
        mTabLayout.addOnTabSelectedListener(tabListener);
    }

    // the back key is consumed so this screen cannot be left with it
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Holds the same list object as the activity, so its writes in instantiateItem also update
     * NameRuleActivity.fragments.
     */
    public static class FragmentListAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;

        public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns a fragment the FragmentManager already holds for this position, such
            // as one restored after recreation, or else calls getItem; storing it keeps list and
            // display in step.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }
    }
}
