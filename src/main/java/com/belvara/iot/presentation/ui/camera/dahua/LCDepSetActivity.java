/*
 * Screen for editing one device's weekly deployment time periods, with one pager page per weekday.
 * initView reads the device id passed by launch, initData starts an asynchronous fetch of the
 * schedule, and showDepTime, given a schedule, builds seven LCDepFragment pages with day numbers 1
 * to 7 and a custom tab for each. Event code 43 merges a new period into each day's list held by
 * the matching page, and the save button gathers every day's list from its own page into one
 * LCDepTime sent as JSON. The fragments list is shared by the pager adapter, the save handler and
 * the event handler, which all read index 0 as Monday through index 6 as Sunday.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

import android.support.v4.app.FragmentPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.camera.LCDepTime;
import com.belvara.iot.view.component.TitleView;

import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.camera.CameraTimePresenter;
import app.camera.DepTimeObserver;
import app.camera.ModifyResultObserver;
import app.camera.listener.DepTimeListener;
import app.api.ApiClient;
import app.ui.helper.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class LCDepSetActivity extends BaseMvpActivity<CameraTimePresenter> implements TitleView.OnTitleClickListener, DepTimeListener {

    /**
     * Holds the day pages in creation order: index 0 is read for Monday and index 6 for Sunday. It
     * stays empty until showDepTime runs, and each call of showDepTime appends seven more pages.
     */
    public List<LCDepFragment> fragments = new ArrayList<>();
    public DepPagerAdapter pagerAdapter;

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.tabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.vp)
    public ViewPager mViewPager;

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Seven tab captions, applied by index in showDepTime. Their count also sets the pager's
     * offscreen limit, so it must stay equal to the number of pages. The first entry is read from
     * string resources through MainApplication.sInstance when the activity object is created, so
     * that instance must already exist by then.
     */
    public String[] dayLabels = new String[]{MainApplication.sInstance.getString(R.string.one), "二", "三", "四", "五", "六", "日"};

    /**
     * Starts this screen for one device; the id travels under the extra key deviceId, which
     * initView reads back.
     */
    public static void launch(Context context, String deviceId){
        Intent intent = new Intent(context, LCDepSetActivity.class);
        intent.putExtra("deviceId",deviceId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_lcdepset;
    }

    /**
     * Reads the device id from the launch intent, because the fetch in initData, the batch screen
     * and the saved payload all use it. It then sets up the title bar with this activity handling
     * both title clicks, and puts the batch_setting text on the right.
     */
    @Override
    public void initView() {
        deviceId = getIntent().getStringExtra("deviceId");
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.deployment_time_period_setting),true,true);
        mViewTitle.setOnTitleClick(this);
        mViewTitle.setTitleRightContent(MainApplication.sInstance.getString(R.string.batch_setting));

    }



    public static final String TAG = LCDepSetActivity.class.getSimpleName();
    /**
     * Static, so the last selected tab index is shared by every instance of this screen and
     * outlives any one of them; the tab listener in showDepTime writes it on each selection.
     */
    public static int selectedTabIndex = 0;

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
       // The batch screen gets the same device id this screen was launched with.
       LCBatchDepActivity.launch(this, deviceId);
    }

    /**
     * Null until initView fills it from the launch intent.
     */
    public String deviceId=null;
    @Override
    public void initData() {

        // The presenter is created and its view pointed at this activity before any request
        // starts, because the observers below receive only the presenter. The no-argument
        // showLoading is the one declared by DepTimeListener. The fetch then runs on an io thread,
        // and its result is delivered on the main thread to DepTimeObserver.
        presenter = new CameraTimePresenter();
        presenter.view = this;
        ((DepTimeListener) this).showLoading();
        new ApiClient("https://api.example", true).getService().getLcDeploymentTime(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DepTimeObserver(presenter));

    }

    @OnClick({R.id.btn_save})
    public void onViewClick(View view) {
        // Save handler: it builds a fresh LCDepTime carrying deviceId and each day's list taken
        // from the page for that day, serialises it to JSON, and posts it on an io thread;
        // ModifyResultObserver receives the reply on the main thread.
        switch (view.getId()) {
            case R.id.btn_save:
                // No pages exist before showDepTime has run, and without this guard the get calls
                // below would throw IndexOutOfBoundsException. A non-empty list is taken to hold
                // all seven pages.
                if (fragments.isEmpty()) {
                    break;
                }
                showLoading(MainApplication.sInstance.getString(R.string.saving));
                List<LCDepTime.MondayListBean> mondayList = fragments.get(0).timeTable.getMondayList();
                LCDepTime timeTable = new LCDepTime();
                timeTable.setDeviceId(deviceId);
                // Page index and day must line up: index n here is the page created with day
                // number n+1 in showDepTime.
                timeTable.setMondayList(fragments.get(0).timeTable.getMondayList());
                timeTable.setTuesdayList(fragments.get(1).timeTable.getTuesdayList());
                timeTable.setWednesdayList(fragments.get(2).timeTable.getWednesdayList());
                timeTable.setThursdayList(fragments.get(3).timeTable.getThursdayList());
                timeTable.setFridayList(fragments.get(4).timeTable.getFridayList());
                timeTable.setSaturdayList(fragments.get(5).timeTable.getSaturdayList());
                timeTable.setSundayList(fragments.get(6).timeTable.getSundayList());
                String json = JsonUtils2.toJson(timeTable);
                // The body is sent with the application/json media type and a UTF-8 charset.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                new ApiClient("https://api.example", true).getService().setLcDeploymentTime(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new ModifyResultObserver(presenter));
                break;
        }
    }

    /**
     * PagerAdapter
     */

    public static class DepPagerAdapter extends FragmentPagerAdapter {

        /**
         * Stores the list passed to the constructor by reference, so the page count follows the
         * activity's fragments list rather than a snapshot of it.
         */
        public List< LCDepFragment > fragments;

        /**
         * The raw List is stored unchecked; the activity passes its own LCDepFragment list.
         */
        public DepPagerAdapter(android.support.v4.app.FragmentManager fm, List list) {
            super(fm);

            fragments = list;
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


    @Override
    public void showDepTime(LCDepTime timeTable) {
        // Order matters here: the save and event handlers read page 0 as Monday through page 6 as
        // Sunday.
        fragments.add(LCDepFragment.newInstance(timeTable,1));
        fragments.add(LCDepFragment.newInstance(timeTable,2));
        fragments.add(LCDepFragment.newInstance(timeTable,3));
        fragments.add(LCDepFragment.newInstance(timeTable,4));
        fragments.add(LCDepFragment.newInstance(timeTable,5));
        fragments.add(LCDepFragment.newInstance(timeTable,6));
        fragments.add(LCDepFragment.newInstance(timeTable,7));

        pagerAdapter = new DepPagerAdapter(
                getSupportFragmentManager(),fragments);

        mViewPager.setAdapter(pagerAdapter);
        // dayLabels.length-1 is 6, so with seven pages every page besides the visible one is kept
        // alive. This matters because the save and event handlers reach into all seven pages at
        // once.
        mViewPager.setOffscreenPageLimit(dayLabels.length-1);

        // This creates one tab per adapter page, so getTabAt below finds a tab for each index from
        // 0 to 6.
        mTabLayout.setupWithViewPager(mViewPager);

        // Initial styling: only the tab of the current item, 0 on first setup, gets the selected
        // circle, and the rest get the normal one. Each tab shows dayLabels[i].
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_tab_dep);
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.title);
            if(i==mViewPager.getCurrentItem()){
                textView.setBackgroundResource(R.drawable.circle_dep_seclect);
            }else {
                textView.setBackgroundResource(R.drawable.circle_dep_normal);
            }
            textView.setText(dayLabels[i]);
        }

        // Keeps the circle styling in step with later selections. The old tab is reset and the new
        // one highlighted, then the pager moves to it and its index is stored in selectedTabIndex.
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {

            // Reselecting the tab that is already current changes nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.title);
                textView.setBackgroundResource(R.drawable.circle_dep_normal);

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.title);
                textView.setBackgroundResource(R.drawable.circle_dep_seclect);
                mViewPager.setCurrentItem(tab.getPosition());
                selectedTabIndex = mViewPager.getCurrentItem();
            }
        };
        // register the tab listener only once
        mTabLayout.addOnTabSelectedListener(listener);
    }

    /**
     * Empty; tab listening is set up in showDepTime instead.
     */
    public void initListener() {

    }

    /**
     * Merges a newly added time period into each day's list, unless an equal period is already there.
     */
    @Override
    public void handleMessage2(EventMessage2 message) {
        // Only code 43 is handled. message.data must be a JSON string of an LCDepTime, and
        // fragments must already hold seven pages, because every branch below indexes it directly.
        switch (message.code) {
            case 43:
                // A data value that is not a String would throw ClassCastException here.
                String timeTableJson = (String) message.data;
                LCDepTime timeTable = JsonUtils2.fromJson(timeTableJson, LCDepTime.class);

                Gson gson = new Gson();
                String toJson = gson.toJson(timeTable);

                // For each day, when the page already has periods, only the first incoming period
                // is considered. It is compared with each stored period by start and end converted
                // to millis, and a match clears the incoming list so nothing is added. Example: if
                // stored Monday holds one period A, an incoming [A] is dropped, while an incoming
                // [B] makes the stored list [A, B].
                if (!timeTable.getMondayList().isEmpty()) {
                    List<LCDepTime.MondayListBean> mondayList = fragments.get(0).timeTable.getMondayList();
                    if (!mondayList.isEmpty()) {
                        int size =  mondayList.size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                LCDepTime.MondayListBean mondayListBean = mondayList.get(i);
                                // Both start and end must match, so a period that shares only its
                                // start with a stored one is still added.
                                if ((DateFormatUtils.parseDateTimeToMillis(mondayListBean.getStart()) == DateFormatUtils.parseDateTimeToMillis(timeTable.getMondayList().get(0).getStart()))
                                        &&
                                        (DateFormatUtils.parseDateTimeToMillis(mondayListBean.getEnd()) == DateFormatUtils.parseDateTimeToMillis(timeTable.getMondayList().get(0).getEnd()))
                                        ) {
                                    // Clearing the parsed incoming list is the only duplicate
                                    // marker; the isEmpty check just after the loop reads it.
                                    timeTable.getMondayList().clear();
                                    break;
                                }
                            }
                        }
                        // Only element 0 is appended, so any further incoming periods for this day
                        // are ignored in this branch.
                        if (!timeTable.getMondayList().isEmpty()){
                            mondayList.add(timeTable.getMondayList().get(0));
                            fragments.get(0).timeTable.setMondayList(mondayList);
                            Gson pageGson = new Gson();
                            String pageJson = pageGson.toJson(fragments.get(0).timeTable);
                            fragments.get(0).timeTable = fragments.get(0).timeTable;
                            // Redraws the Monday page so the merged list appears.
                            fragments.get(0).refreshAdapter();

                        }
                    } else {
                        mondayList.size();
                        // When the page has no periods yet, the whole incoming list is taken as it
                        // is, including any periods after the first, with no duplicate check among
                        // them.
                        fragments.get(0).timeTable.setMondayList(timeTable.getMondayList());
                        Gson pageGson = new Gson();
                        String pageJson = pageGson.toJson(fragments.get(0).timeTable);
                        fragments.get(0).timeTable = fragments.get(0).timeTable;
                        fragments.get(0).refreshAdapter();
                    }
                }

                boolean tuesdayEmpty = timeTable.getTuesdayList().isEmpty();
                // Tuesday through Sunday repeat the Monday steps against pages 1 to 6, each with
                // its own bean type.
                if (!timeTable.getTuesdayList().isEmpty()) {
                    List<LCDepTime.TuesdayListBean> tuesdayList = fragments.get(1).timeTable.getTuesdayList();
                    if (!tuesdayList.isEmpty()) {
                        int size =  tuesdayList.size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                LCDepTime.TuesdayListBean bean = tuesdayList.get(i);
                                if ((DateFormatUtils.parseDateTimeToMillis(bean.getStart()) == DateFormatUtils.parseDateTimeToMillis(timeTable.getTuesdayList().get(0).getStart()))
                                        &&
                                        (DateFormatUtils.parseDateTimeToMillis(bean.getEnd()) == DateFormatUtils.parseDateTimeToMillis(timeTable.getTuesdayList().get(0).getEnd()))
                                        ) {
                                    timeTable.getTuesdayList().clear();
                                    break;
                                }
                            }
                        }
                        if (!timeTable.getTuesdayList().isEmpty()){
                            tuesdayList.add(timeTable.getTuesdayList().get(0));
                            fragments.get(1).timeTable.setTuesdayList(tuesdayList);

                            Gson pageGson = new Gson();
                            String pageJson = pageGson.toJson(fragments.get(1).timeTable);
                            fragments.get(1).timeTable = fragments.get(1).timeTable;
                            fragments.get(1).refreshAdapter();
                        }
                    } else {
                        fragments.get(1).timeTable.setTuesdayList(timeTable.getTuesdayList());
                        Gson pageGson = new Gson();
                        String pageJson = pageGson.toJson(fragments.get(1).timeTable);
                        fragments.get(1).timeTable = fragments.get(1).timeTable;
                        fragments.get(1).refreshAdapter();
                    }
                }

                // Wednesday, on page 2, follows the same rule: compare and then append, or replace
                // when the page is empty.
                if (!timeTable.getWednesdayList().isEmpty()) {

                    List<LCDepTime.WednesdayListBean> wednesdayList = fragments.get(2).timeTable.getWednesdayList();
                    if (!wednesdayList.isEmpty()) {
                        int size =  wednesdayList.size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                LCDepTime.WednesdayListBean wednesdayListBean = wednesdayList.get(i);
                                if ((DateFormatUtils.parseDateTimeToMillis(wednesdayListBean.getStart()) == DateFormatUtils.parseDateTimeToMillis(timeTable.getWednesdayList().get(0).getStart()))
                                        &&
                                        (DateFormatUtils.parseDateTimeToMillis(wednesdayListBean.getEnd()) == DateFormatUtils.parseDateTimeToMillis(timeTable.getWednesdayList().get(0).getEnd()))
                                        ) {
                                    timeTable.getWednesdayList().clear();
                                    break;
                                }
                            }
                        }
                        if (!timeTable.getWednesdayList().isEmpty()){
                            wednesdayList.add(timeTable.getWednesdayList().get(0));
                            fragments.get(2).timeTable.setWednesdayList(wednesdayList);
                            fragments.get(2).timeTable = fragments.get(2).timeTable;
                            fragments.get(2).refreshAdapter();
                        }
                    } else {
                        fragments.get(2).timeTable.setWednesdayList(timeTable.getWednesdayList());
                        fragments.get(2).timeTable = fragments.get(2).timeTable;
                        fragments.get(2).refreshAdapter();
                    }
                }

                // Thursday, on page 3.
                if (!timeTable.getThursdayList().isEmpty()) {

                    List<LCDepTime.ThursdayListBean> thursdayList = fragments.get(3).timeTable.getThursdayList();
                    if (!thursdayList.isEmpty()) {
                        int size =  thursdayList.size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                LCDepTime.ThursdayListBean thursdayListBean = thursdayList.get(i);
                                if ((DateFormatUtils.parseDateTimeToMillis(thursdayListBean.getStart()) == DateFormatUtils.parseDateTimeToMillis(timeTable.getThursdayList().get(0).getStart()))
                                        &&
                                        (DateFormatUtils.parseDateTimeToMillis(thursdayListBean.getEnd()) == DateFormatUtils.parseDateTimeToMillis(timeTable.getThursdayList().get(0).getEnd()))
                                        ) {
                                    timeTable.getThursdayList().clear();
                                    break;
                                }
                            }
                        }
                        if (!timeTable.getThursdayList().isEmpty()){
                            thursdayList.add(timeTable.getThursdayList().get(0));
                            fragments.get(3).timeTable.setThursdayList(thursdayList);
                            fragments.get(3).timeTable = fragments.get(3).timeTable;
                            fragments.get(3).refreshAdapter();
                        }
                    } else {
                        fragments.get(3).timeTable.setThursdayList(timeTable.getThursdayList());
                        fragments.get(3).timeTable = fragments.get(3).timeTable;
                        fragments.get(3).refreshAdapter();
                    }
                }

                boolean fridayEmpty = timeTable.getFridayList().isEmpty();
                // Friday, on page 4.
                if (!timeTable.getFridayList().isEmpty()) {

                    List<LCDepTime.FridayListBean> fridayList = fragments.get(4).timeTable.getFridayList();
                    if (!fridayList.isEmpty()) {
                        int size = fridayList.size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                LCDepTime.FridayListBean fridayListBean = fridayList.get(i);
                                if ((DateFormatUtils.parseDateTimeToMillis(fridayListBean.getStart()) == DateFormatUtils.parseDateTimeToMillis(timeTable.getFridayList().get(0).getStart()))
                                        &&
                                        (DateFormatUtils.parseDateTimeToMillis(fridayListBean.getEnd()) == DateFormatUtils.parseDateTimeToMillis(timeTable.getFridayList().get(0).getEnd()))
                                        ) {
                                    timeTable.getFridayList().clear();
                                    break;
                                }
                            }
                        }
                            if (!timeTable.getFridayList().isEmpty()){
                            fridayList.add(timeTable.getFridayList().get(0));
                            fragments.get(4).timeTable.setFridayList(fridayList);

                            Gson pageGson = new Gson();
                            String pageJson = pageGson.toJson(fragments.get(4).timeTable);
                            fragments.get(4).timeTable = fragments.get(4).timeTable;
                            fragments.get(4).refreshAdapter();
                        }
                    } else {
                        fragments.get(4).timeTable.setFridayList(timeTable.getFridayList());

                        Gson pageGson = new Gson();
                        String pageJson = pageGson.toJson(fragments.get(4).timeTable);
                        fragments.get(4).timeTable = fragments.get(4).timeTable;
                        fragments.get(4).refreshAdapter();
                    }

                }

                // Saturday, on page 5.
                if (!timeTable.getSaturdayList().isEmpty()) {

                    List<LCDepTime.SaturdayListBean> saturdayList = fragments.get(5).timeTable.getSaturdayList();
                    if (!saturdayList.isEmpty()) {
                        if (saturdayList.size() > 0) {
                            int size =  saturdayList.size();
                            for (int i = 0; i < size; i++) {
                                LCDepTime.SaturdayListBean saturdayListBean = saturdayList.get(i);
                                if ((DateFormatUtils.parseDateTimeToMillis(saturdayListBean.getStart()) == DateFormatUtils.parseDateTimeToMillis(timeTable.getSaturdayList().get(0).getStart()))
                                        &&
                                        (DateFormatUtils.parseDateTimeToMillis(saturdayListBean.getEnd()) == DateFormatUtils.parseDateTimeToMillis(timeTable.getSaturdayList().get(0).getEnd()))
                                        ) {
                                    timeTable.getSaturdayList().clear();
                                    break;
                                }
                            }
                        }
                        if (!timeTable.getSaturdayList().isEmpty()){
                           saturdayList.add(timeTable.getSaturdayList().get(0));
                          fragments.get(5).timeTable.setSaturdayList(saturdayList);
                            fragments.get(5).timeTable = fragments.get(5).timeTable;
                            fragments.get(5).refreshAdapter();
                        }
                    } else {
                        fragments.get(5).timeTable.setSaturdayList(timeTable.getSaturdayList());


                        fragments.get(5).timeTable = fragments.get(5).timeTable;
                        fragments.get(5).refreshAdapter();
                    }

                }
                // Sunday, on page 6, the last page. A day whose incoming list is empty leaves its
                // page untouched.
                if (!timeTable.getSundayList().isEmpty()) {

                    List<LCDepTime.SundayListBean> sundayList = fragments.get(6).timeTable.getSundayList();
                    if (!sundayList.isEmpty()) {
                        if (sundayList.size() > 0) {
                            int size =  sundayList.size();
                            for (int i = 0; i < size; i++) {
                                LCDepTime.SundayListBean sundayListBean = sundayList.get(i);
                                if ((DateFormatUtils.parseDateTimeToMillis(sundayListBean.getStart()) == DateFormatUtils.parseDateTimeToMillis(timeTable.getSundayList().get(0).getStart()))
                                        &&
                                        (DateFormatUtils.parseDateTimeToMillis(sundayListBean.getEnd()) == DateFormatUtils.parseDateTimeToMillis(timeTable.getSundayList().get(0).getEnd()))
                                        ) {
                                    timeTable.getSundayList().clear();
                                    break;
                                }
                            }
                        }
                        if (!timeTable.getSundayList().isEmpty()){
                           sundayList.add(timeTable.getSundayList().get(0));
                          fragments.get(6).timeTable.setSundayList(sundayList);
                            fragments.get(6).timeTable = fragments.get(6).timeTable;
                            fragments.get(6).refreshAdapter();
                        }
                    } else {
                        fragments.get(6).timeTable.setSundayList(timeTable.getSundayList());
                        fragments.get(6).timeTable = fragments.get(6).timeTable;
                        fragments.get(6).refreshAdapter();

                    }
                }
                break;

        }

    }

    @Override
    public void onSyncEnd() {
    }

    @Override
    public void onSyncStart() {
        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.saved_successfully));

    }


}
