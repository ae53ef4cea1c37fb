/*
 * Shows the user's device messages as a paged list with pull-to-refresh and load-more, and lets
 * the user clear all messages, mark them all read, or open one. initView creates the presenter,
 * the adapter over mMessages and the listeners, and initData then asks the presenter for page 0.
 * Answers come back through onMessagesLoaded or onLoadMessagesFailed, which replace the list on
 * page 0 and append on later pages. The refresh and load-more listeners share mPage, mLoadingMore
 * and mRefreshPending so that a refresh never overlaps a later-page request. Clear, mark-all-read
 * and mark-one-read requests go straight to the API service on an io thread and report through
 * observers that are given the presenter.
 */
package com.belvara.iot.presentation.ui.device;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.adapter.DeviceMessageAdapter;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.MessageDevicesResponse;
import com.belvara.iot.presentation.ui.camera.CameraControlActivity;
import com.belvara.iot.presentation.ui.camera.dahua.MediaPlayRecordActivity;
import com.belvara.iot.presentation.ui.device.binder.MessageDetailActivity;
import com.belvara.iot.presentation.ui.sound.SoundActivity;
import com.belvara.iot.view.component.TitleView;

import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.callback2.ResultCallback;
import app.api.ApiClient;
import app.iot.main.ui.contract.device.DeviceMessageView;
import app.iot.main.ui.presenter.device.ClearMessageObserver;
import app.iot.main.ui.presenter.device.DeviceMessagePresenter;
import app.iot.main.ui.presenter.device.SetAllReadObserver;
import app.iot.main.ui.presenter.device.SetReadObserver;
import app.ui.helper.DeviceUrlUtils;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/*
 * 消息中心
 * */
public class DeviceMessageActivity extends BaseMvpActivity<DeviceMessagePresenter> implements DeviceMessageView, TitleView.OnTitleClickListener {

    /**
     * Set by DeviceMessageActivity_ViewBinding from the layout and set back to null by its unbind.
     */
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.rv_message_device)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_set_all_read)
    public TextView mTvSetAllRead;

    /**
     * Zero-based page of the last request; 0 means a full reload that replaces the list, and any
     * higher value appends. It is raised before each load-more request and lowered by one again if
     * that request fails.
     */
    public int mPage = 0;
    /**
     * Number of messages asked for per page, passed unchanged with every loadMessages call.
     */
    public int mPageSize = 20;
    /**
     * Adapter position of the message clicked last; -1 means none, which makes onMessageRead
     * return at once. Every item click sets it, even when no mark-read request is sent.
     */
    public int mClickPosition = -1;
    public DeviceMessageAdapter mAdapter;
    /**
     * Backing list handed to the adapter and read by position in the item click handler; it is
     * cleared and refilled on page 0 and appended to on later pages.
     */
    public ArrayList<MessageDevicesResponse.ContentBean> mMessages = new ArrayList<>();
    /**
     * True while a later-page request is out. A pull-to-refresh in that time is held in
     * mRefreshPending and started once that page has answered.
     */
    private boolean mLoadingMore = false;
    private boolean mRefreshPending = false;

    /**
     * Opens the screen from any Context; no extras are passed.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, DeviceMessageActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_devicemessage;
    }

    @Override
    public void onRightClick() {
        // Nothing is cleared unless the user confirms. The request is sent only from onResult.
        createProgressDialog(this, "", MainApplication.sInstance.getString(R.string.clear_message), true).resultCallback = new ResultCallback() {
            @Override
            public void onResult() {
                // The presenter's view is this activity, so the loading message is shown here
                // before the delete request starts.
                DeviceMessagePresenter presenter = DeviceMessageActivity.this.presenter;
                presenter.mView.showLoading(MainApplication.sInstance.getString(R.string.emptying_message));
                // The delete runs on the io scheduler and its result is observed on the main
                // thread, so the observer's callbacks run on the UI thread.
                new ApiClient("https://webapi-openapi.cloud.example", true)
                        .getService().deleteUserWarnings()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new ClearMessageObserver(presenter));
            }
        };
    }

    /**
     * Page 0 replaces both mMessages and the adapter data and stops the refresh spinner; a later
     * page appends to both and ends or completes the load-more footer depending on isLast.
     */
    @Override
    public void onMessagesLoaded(MessageDevicesResponse devicesResponse) {
        // Made visible on every successful load, even when the page holds no messages.
        mTvSetAllRead.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        if (mPage == 0) {
            mMessages.clear();
            mMessages.addAll(devicesResponse.getContent());
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setNewData(devicesResponse.getContent());
        } else {
            mMessages.addAll(devicesResponse.getContent());
            mAdapter.addData(devicesResponse.getContent());
            if (devicesResponse.isLast()) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        }

        // Load-more stays on only while the response says more pages exist; this also turns it
        // back on after a refresh turned it off.
        mAdapter.setEnableLoadMore(!devicesResponse.isLast());
        // mLoadingMore is only set by a load-more request, so only that request's answer releases
        // a refresh that was held back.
        if (mLoadingMore) {
            onLoadMoreSettled();
        }
    }

    /**
     * Runs once a later-page request has answered or failed. It clears mLoadingMore and, if a
     * pull-to-refresh came in meanwhile, runs that refresh now the same way onRefresh does:
     * load-more off and mPage reset to 0.
     */
    private void onLoadMoreSettled() {
        mLoadingMore = false;
        if (mRefreshPending) {
            mRefreshPending = false;
            mAdapter.setEnableLoadMore(false);
            mPage = 0;
            presenter.loadMessages(mPage, mPageSize);
        }
    }

    /**
     * Empties both lists; setNewData with null leaves the adapter with no rows.
     */
    @Override
    public void onMessagesCleared() {
        mMessages.clear();
        mAdapter.setNewData(null);
        ToastUtils2.show(DeviceMessageActivity.this, MainApplication.sInstance.getString(R.string.empty_successfully));
    }

    @Override
    public void initData() {
        // Needs the presenter that initView creates; mPage is still 0 here, so this is a full
        // load.
        presenter.loadMessages(mPage, mPageSize);
    }

    @Override
    public void initView() {

        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.message_center), true, true);
        mViewTitle.setOnTitleClick(this);

        mViewTitle.setTitleRightContent(MainApplication.sInstance.getString(R.string.empty));

        // The presenter is created here and linked back by hand through mView, which the request
        // code uses to show loading messages.
        presenter = new DeviceMessagePresenter();
        presenter.mView = this;

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts on mMessages; later setNewData and addData calls change what it
        // holds.
        mAdapter = new DeviceMessageAdapter(R.layout.item_message_devices, mMessages);
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is off while a refresh runs, so an append cannot land after mPage has
                // been reset to 0. A refresh during a later-page request waits for that page.
                if (mLoadingMore) {
                    mRefreshPending = true;
                    return;
                }
                mAdapter.setEnableLoadMore(false);
                mPage = 0;
                presenter.loadMessages(mPage, mPageSize);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, so a failure has to lower it again, which
                // onLoadMessagesFailed does.
                mPage += 1;
                mLoadingMore = true;
                presenter.loadMessages(mPage, mPageSize);
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                // Kept so onMessageRead can mark this row once the mark-read request answers.
                mClickPosition = position;
                JsonUtils2.toJson(mMessages.get(position));
                // Only unread messages send a mark-read request; the local read flag changes
                // later, in onMessageRead.
                if (!mMessages.get(position).isIsRead()) {
                    DeviceMessagePresenter presenter = DeviceMessageActivity.this.presenter;
                    String id = mMessages.get(mClickPosition).getId();
                    new ApiClient("https://webapi-openapi.cloud.example", true)
                            .getService().markNotificationRead(id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SetReadObserver(presenter));
                }
                //根据devTid查找设备
                try {
                    // Matches the message to a device in the application's device list. A non-null
                    // sub-device id is the only key used, otherwise the device id is used, so a
                    // message with a sub-device id never matches on its device id. Any exception
                    // inside, such as from a null list or field, is caught and printed below.
                    List<DevicesResponse> list = MainApplication.sInstance.deviceList;
                    MessageDevicesResponse.ContentBean map = mMessages.get(position);
                    JsonUtils2.toJson(map);
                    String devTid = map.getDevTid();

                    String subDevtid = map.getSubDevTid();

                    DevicesResponse devicesResponse = null;
                    if (subDevtid != null) {
                        for (DevicesResponse res : list) {
                            if (res.getDevTid().equals(subDevtid)) {
                                devicesResponse = res;
                                break;
                            }
                        }
                    } else {
                        for (DevicesResponse res : list) {
                            if (res.getDevTid().equals(devTid)) {
                                devicesResponse = res;
                                break;
                            }
                        }
                    }

                    // With no matching device, only messages whose data register id is 00004 or
                    // 00005 open anything: a text detail page when display is text, otherwise a
                    // recorded-media page at the report time. Every other message opens nothing.
                    if (devicesResponse == null) {

                        if ("00004".equals(mMessages.get(position).getData().getRegisterId()) || "00005".equals(mMessages.get(position).getData().getRegisterId())) {
                            if (mMessages.get(position).getDisplay().equals("text")) {
                                MessageDetailActivity.start(DeviceMessageActivity.this, mMessages.get(position).getSubject(), mMessages.get(position).getData().getTime(), mMessages.get(position).getContent());
                            } else {
                                MediaPlayRecordActivity.startWithTime(DeviceMessageActivity.this, MainApplication.sInstance.getString(R.string.warning_information), mMessages.get(position).getDevTid(), true, mMessages.get(position).getReportTime());
                            }
                        }

                    } else {
                        // With a matching device, its register id picks the screen: 00002 opens
                        // the sound screen, 00001 or 00003 opens camera control, and any other
                        // value opens the web control page built from the device.
                        if ("00002".equals(devicesResponse.getRegisterId())) {
                            SoundActivity.start(DeviceMessageActivity.this, devicesResponse.getSpeechProductId(), devicesResponse.getDevTid(),
                                    devicesResponse.getDeviceName());
                        } else if ("00001".equals(devicesResponse.getRegisterId()) || "00003".equals(devicesResponse.getRegisterId())) {
                            startActivity(new Intent(DeviceMessageActivity.this, CameraControlActivity.class)
                                    .putExtra("deviceId", devicesResponse.getDevTid()));
                        } else {
                            startActivity(new Intent(DeviceMessageActivity.this, DeviceWebControlActivity.class)
                                    .putExtra("title", devicesResponse.getDeviceName())
                                    .putExtra("isForeground", true)
                                    .putExtra("url", DeviceUrlUtils.buildH5Url(devicesResponse, null))
                                    .putExtra("device", devicesResponse));
                        }
                    }
                } catch (Exception e) {
                    // By the time this runs, the mark-read request above may already have been
                    // sent; the click only fails to open a screen.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * A failed page 0 only stops the refresh spinner and keeps the old rows. A failed later page
     * lowers mPage so the next load-more asks for the same page: from page 2, load-more sets mPage
     * to 3, the failure puts it back to 2, and the retry requests 3 again.
     */
    @Override
    public void onLoadMessagesFailed() {

        if (mPage == 0) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            mPage = mPage - 1;
            // Turns load-more back on so the failed page can be requested again.
            mAdapter.setEnableLoadMore(true);
        }
        if (mLoadingMore) {
            onLoadMoreSettled();
        }
    }

    /**
     * Marks every row in the adapter's data as read and redraws all rows; no reload is made.
     */
    @Override
    public void onAllMessagesRead() {
        DeviceMessageAdapter adapter = mAdapter;
        for (int i = 0; i < adapter.getData().size(); i++) {
            ((MessageDevicesResponse.ContentBean) adapter.getData().get(i)).setIsRead(true);
        }
        adapter.notifyDataSetChanged();
        ToastUtils2.show(DeviceMessageActivity.this, MainApplication.sInstance.getString(R.string.set_successfully));
    }

    @Override
    public void onMessageRead() {
        // With no click pending there is no row to update.
        if (mClickPosition == -1) {
            return;
        }
        DeviceMessageAdapter adapter = mAdapter;
        ((MessageDevicesResponse.ContentBean) adapter.getData().get(mClickPosition)).setIsRead(true);
        // Redraws only the clicked row, then clears the pending position so a later callback
        // cannot mark it again.
        adapter.notifyItemChanged(mClickPosition);
        mClickPosition = -1;
    }

    /**
     * Reached through the debouncing listener that the ViewBinding installs; it shows a loading
     * message and sends the mark-all-read request, whose result goes to SetAllReadObserver.
     */
    @OnClick({R.id.tv_set_all_read})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_set_all_read) {
            DeviceMessagePresenter presenter = DeviceMessageActivity.this.presenter;
            presenter.mView.showLoading(MainApplication.sInstance.getString(R.string.setting_all_read));
            new ApiClient("https://webapi-openapi.cloud.example", true)
                    .getService().updateWarning()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SetAllReadObserver(presenter));
        }
    }

    /**
     * The title bar's left button closes the screen.
     */
    @Override
    public void onLeftClick() {
        finish();
    }
}
