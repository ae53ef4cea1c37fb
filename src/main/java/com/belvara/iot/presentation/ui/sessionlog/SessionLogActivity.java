/*
 * Shows a pull-to-refresh list of dialogue records for the sound device whose ids are saved in
 * preferences. initView wires the list, its adapter and the swipe listener. initData fetches
 * records through DcaUtils, and a LogCallback parses the JSON reply and hands the result list to a
 * SessionLogUpdater run on the UI thread. Each swipe calls initData again, so every refresh
 * repeats the same fetch with the current filter. On failure the no-data panel is shown with a
 * network error message.
 */
package com.belvara.iot.presentation.ui.sessionlog;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.SessionLogBean;
import com.belvara.iot.view.component.TitleView;

import app.sound.ui.SessionLogAdapter;
import app.ui.helper.DcaUtils;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.callback.ResultCallback;
import app.ui.sessionlog.SessionLogUpdater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SessionLogActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    @BindView(R.id.view_title)
    public TitleView titleView;
    @BindView(R.id.rv)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.nodata_root_view)
    public RelativeLayout noDataRoot;
    @BindView(R.id.no_data_tv)
    public TextView noDataTv;

    /**
     * Passed to the fetch as is; when it is non-empty, the returned list is reversed before
     * display.
     */
    public String filter = "";
    public SessionLogAdapter adapter;
    /**
     * Backing list handed to the adapter in initView; it is empty at that point.
     */
    public List<SessionLogBean.ResultBean> logs = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.ac_sessionlog;
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, SessionLogActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

        // Both ids fall back to an empty string when no preference is stored, and they are sent to
        // the fetch unchecked.
        String deviceId = (String) DeviceUtils.getPreference(this, "sound_deviceId", "");
        String productId = (String) DeviceUtils.getPreference(this, "sound_productId", "");
        DcaUtils.fetchDialogRecord(deviceId, productId, filter, new LogCallback(this) {
            @Override
            public void deliver(Object response) {

                // The spinner is stopped before parsing, so it stops even if parsing then fails.
                swipeLayout.setRefreshing(false);

                SessionLogBean bean = JsonUtils2.fromJson((String) response, SessionLogBean.class);
                List<SessionLogBean.ResultBean> resultList = bean.getResult();
                // Order changes only when a filter is set; with the default empty filter the list
                // keeps the order the server sent.
                if (!filter.equals("")) {
                    Collections.reverse(resultList);
                }
                // Here this is the callback, not the activity, and the update is posted so that
                // view changes run on the UI thread.
                runOnUiThread(new SessionLogUpdater(this, resultList));
            }

            @Override
            public void fail(String errorId, String errorMsg) {
                noDataRoot.setVisibility(View.VISIBLE);
                noDataTv.setText(MainApplication.sInstance.getString(R.string.network_request_failed));
            }
        });
    }


    @Override
    public void initView() {

        initTitleBar(titleView, MainApplication.sInstance.getString(R.string.dialogue_record), true, false);
        titleView.setOnTitleClick(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new SessionLogAdapter(this, logs);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh reruns the whole fetch; there is no paging on this screen.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    /**
     * The answer to a dialogue record fetch, with the screen it fills.
     */
    public abstract static class LogCallback implements ResultCallback {
        /**
         * Holds the activity passed at construction; it is final, so the callback stays tied to
         * that one screen.
         */
        public final SessionLogActivity activity;

        public LogCallback(SessionLogActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }


    /**
     * The right title button does nothing on this screen.
     */
    @Override
    public void onRightClick() {

    }

}
