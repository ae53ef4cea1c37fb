/*
 * Shows a list of subscriptions stored as JSON in the "subData" preference, along with an add
 * button, an edit toggle and event bus updates. initData loads the stored list, or three built-in
 * entries when nothing is stored, and wires the adapter and listeners. An event with code 19
 * carries a new SubscribeBean, which handleMessage2 appends both to the stored JSON and to the
 * list on screen. The title's right button flips edit mode, which the adapter reads as its delete
 * mode.
 */
package com.belvara.iot.presentation.ui.serve;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gcssloop.encrypt.base.TextUtils;
import com.google.gson.reflect.TypeToken;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.SubscribeBean;
import com.belvara.iot.view.component.TitleView;

import app.iot.common.event.message.EventMessage2;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.ui.serve.listener.SubscribeItemCallback;
import app.ui.serve.listener.SubscribeItemClickListener;
import app.ui.serve.listener.SubscribeTypeToken;
import app.ui.adapter.SubscribeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubscribeActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.lv_subscribe)
    public ListView mListView;
    /**
     * Passed to the adapter in initData; after this list changes, notifyDataSetChanged redraws the
     * list view.
     */
    public List<SubscribeBean> subscribeList = new ArrayList<>();
    public SubscribeAdapter listAdapter;
    /**
     * Starts false; each right click flips it and copies it into the adapter's deleteMode.
     */
    public boolean editMode = false;

    @OnClick({R.id.iv_add_subscribe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_subscribe:
                // Opens AddSubscribeActivity on top; this screen stays underneath.
                startActivity(new Intent(this, AddSubscribeActivity.class));
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void handleMessage2(EventMessage2 message) {
        switch (message.code) {
            case 19:
                // A code 19 message must carry a SubscribeBean in data, or this cast throws.
                final SubscribeBean subscribe = (SubscribeBean) message.data;
                List<SubscribeBean> listSubscribeBean = new ArrayList<>();
                // The "[]" default makes a missing preference parse as an empty list, which the
                // check below then treats as nothing stored.
                String listSubscribeString = DeviceUtils.getPreference(this, "subData", "[]").toString();
                listSubscribeBean = JsonUtils2.fromJson(listSubscribeString, new TypeToken<List<SubscribeBean>>() {
                });
                // The stored list is appended and written back as JSON. The in-memory list then
                // gets the same entry, so both stay in step. When nothing is stored yet, the
                // entries on screen are taken as the stored list first.
                if (listSubscribeBean.isEmpty()) {
                    listSubscribeBean.addAll(subscribeList);
                }
                listSubscribeBean.add(subscribe);
                DeviceUtils.putPreference(this, "subData", JsonUtils2.toJson(listSubscribeBean));

                subscribeList.add(subscribe);
                // listAdapter is created in initData, so this handler depends on initData having
                // run before a code 19 event arrives.
                listAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.subscribe_list_), true, true);
        mViewTitle.setOnTitleClick(this);
        mViewTitle.setTitleRightContent(MainApplication.sInstance.getString(R.string.edit));
    }

    @Override
    public void initData() {
        // An empty default means no list is stored; the three entries built below are shown but
        // are not written back until handleMessage2 stores them with the first addition.
        String subData = (String) DeviceUtils.getPreference(this, "subData", "");
        if (TextUtils.isEmpty(subData)) {
            subscribeList.add(new SubscribeBean(MainApplication.sInstance.getString(R.string._am_seven), getString(R.string.every_day), true));
            subscribeList.add(new SubscribeBean(MainApplication.sInstance.getString(R.string.pm), getString(R.string.every_m_t_w), false));
            subscribeList.add(new SubscribeBean(MainApplication.sInstance.getString(R.string._am),
                    getString(R.string.every_appointment), true));

        } else {
            subscribeList.addAll(JsonUtils2.fromJson(subData, new SubscribeTypeToken(this)));
        }

        listAdapter = new SubscribeAdapter(this, subscribeList, R.layout.item_subscribe);
        mListView.setAdapter(listAdapter);
        mListView.setOnItemClickListener(new SubscribeItemClickListener(this));
        // The item callback and the click listener both receive this activity.
        listAdapter.callback = new SubscribeItemCallback(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscribe;
    }


    @Override
    public void onRightClick() {
        // Example: the first tap sets editMode to true, shows the complete label and turns on the
        // adapter's delete mode; the next tap brings back the edit label and turns delete mode
        // off.
        editMode = !editMode;
        mViewTitle.setTitleRightContent(editMode ? MainApplication.sInstance.getString(R.string.complete) : getString(R.string.edit));
        listAdapter.deleteMode = editMode;
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

}
