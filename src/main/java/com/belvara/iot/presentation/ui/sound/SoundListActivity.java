/*
 * Lists the user's speech devices. initView shows loading and attaches an adapter over dataList.
 * initData requests the device list on an IO thread and hands results on the main thread to a
 * SoundListSubscriber built from the presenter. onSoundList hides loading, marks only the first
 * device as closable, refills dataList, refreshes the list and posts the list as JSON with event
 * code 40. An event with code 39 reloads the list after 1500 ms.
 */
package com.belvara.iot.presentation.ui.sound;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.sound.SoundListBean;
import com.belvara.iot.view.component.TitleView;

import app.sound.ui.SoundFolderAdapter;
import app.api.ApiClient;
import app.music.callback.SoundListCallback;
import media.SoundListSubscriber;
import media.SoundListPresenter;
import app.common.json.ToastUtils2;
import app.common.json.JsonUtils2;
import app.iot.common.event.message.EventMessage2;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class SoundListActivity extends BaseMvpActivity<SoundListPresenter> implements TitleView.OnTitleClickListener, SoundListCallback {

    public static final String TAG = SoundListActivity.class.getSimpleName();

    @BindView(R.id.view_title)
    public TitleView titleView;

    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;

    /**
     * Never reassigned; it is only cleared and refilled, so the reference given to the adapter in
     * initView stays the one being updated.
     */
    public List<SoundListBean.DataBean> dataList = new ArrayList<>();
    public SoundFolderAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.ac_soundlist;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void handleMessage2(EventMessage2 message) {
        // Only code 39 is handled; any other code is ignored.
        if (message.code == 39) {
            String msg = (String) message.data;
            // The reload is delayed 1500 ms and posted on titleView, so it runs on the main
            // thread.
            titleView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            },1500);

        }
    }

    @Override
    public void initData() {
        // subscribeOn moves the request to the IO scheduler, and observeOn delivers results on the
        // main thread, where the subscriber can touch views.
        new ApiClient("https://webapi-openapi.vendor.example", true).getService().getSpeechDeviceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SoundListSubscriber(presenter));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SoundListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Loading stays visible until onSoundList hides it.
        showLoading();
        initTitleBar(titleView, MainApplication.sInstance.getString(R.string.speaker_equipment_list), true, false);
        titleView.setOnTitleClick(this);
        // The presenter is created with this activity and also gets it as its view; initData
        // builds the subscriber from this presenter, so initView must have run first.
        presenter = new SoundListPresenter(this);
        presenter.view = this;
        adapter = new SoundFolderAdapter(this, dataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.tv_search})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_search) {
            // dataList is never null here, so the size check decides the outcome: an empty list
            // shows a toast instead of opening search.
            if (dataList != null && dataList.size() > 0) {
                SoundListSearchActivity.start(this,dataList);
            }else {
                ToastUtils2.show(this,MainApplication.sInstance.getString(R.string.no_bound_device));
            }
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
    public void onSoundList(List<SoundListBean.DataBean> list) {
        hideLoading();
        // Only index 0 is marked closable; for three devices the flags are true, false, false. An
        // empty list skips the loop and simply empties dataList.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCanClose(i == 0);
        }
        dataList.clear();
        dataList.addAll(list);
        String jsonList = new Gson().toJson(dataList);
        adapter.notifyDataSetChanged();
        // The refreshed list is serialized to JSON and posted with code 40.
        d.a.b.a.AppHelper.postEvent(40, JsonUtils2.toJson(dataList));
    }
}
