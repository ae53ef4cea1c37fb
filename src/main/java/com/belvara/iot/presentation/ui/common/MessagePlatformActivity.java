/*
 * Pages through push-message history in a RecyclerView and lets the user clear it. initData asks
 * for page 1 of pageSize entries. The adapter's load-more listener advances currentPage and asks
 * for the next page, and onPushHistoryLoaded appends each page and either re-arms or ends loading.
 * The title's right action sends a clear request after confirmation, and an event-bus message with
 * code 55 empties the shown list and then posts code 33.
 */
package com.belvara.iot.presentation.ui.common;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.adapter.PlatformMessageAdapter;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.MessagePlatformResponse;
import com.belvara.iot.view.component.TitleView;

import app.api.ApiClient;
import app.callback2.ResultCallback;
import app.message.center.MessageCallbacks;
import app.message.center.MessagePresenter;
import app.message.center.PushEventObserver;
import app.ui.handler.MessagePlatformChildClickListener;

import app.common.log.Logger2;
import app.common.cache.EventBus2;
import app.iot.common.event.message.EventMessage2;

import app.rx.WorkSchedulers;
import app.rx.android.UiSchedulers;

import java.util.ArrayList;

public class MessagePlatformActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, MessageCallbacks.PushHistoryListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    public PlatformMessageAdapter adapter;
    public ArrayList<MessagePlatformResponse.ContentBean> messages = new ArrayList<>();
    /**
     * Entries requested per page; the same value is sent on every load.
     */
    public int pageSize = 40;
    public MessageCallbacks presenter = null;
    /**
     * Number of the last page requested. It starts at 1 and is incremented before each load-more
     * request, so it always matches the page being loaded.
     */
    public int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_platform;
    }

    @Override
    public void initData() {
        // One presenter serves both roles; this activity is its context and its push-history
        // listener.
        presenter = new MessagePresenter(this, this);
        ((MessagePresenter) presenter).loadPushHistory(currentPage, pageSize);
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.message_center), true, true);
        mViewTitle.setOnTitleClick(this);
        mViewTitle.setTitleRightContent(MainApplication.sInstance.getString(R.string.empty));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        adapter = new PlatformMessageAdapter(R.layout.item_message_platform, messages);
        // Load-more is enabled before the adapter is attached and stays on until
        // onPushHistoryLoaded reaches the last page.
        adapter.setEnableLoadMore(true);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new MessagePlatformChildClickListener(this));
        // Runs when the list scrolls near its end. The page counter moves first so the request
        // asks for the following page.
        adapter.setOnLoadMoreListener(() -> {
            currentPage++;
            ((MessagePresenter) presenter).loadPushHistory(currentPage, pageSize);
        }, recyclerview);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void handleMessage2(EventMessage2 message) {
        // Only code 55 is acted on; every other code falls through unhandled.
        switch (message.code) {
            case 55:
                // Clears the adapter's own data list, then redraws, before posting code 33 with an
                // empty text.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                EventBus2.post(new EventMessage2(33, ""));
                break;
        }
    }

    @Override
    public void onLeftClick() {
        this.finish();
    }

    /**
     * Same confirm-then-request pattern as the devices screen, but no loading text is shown. The
     * result goes to a PushEventObserver built from the one presenter.
     */
    @Override
    public void onRightClick() {
        showProgressDialog(this, MainApplication.sInstance.getString(R.string.clear_message)).resultCallback = new ResultCallback() {
            @Override
            public void onResult() {
                MessagePresenter messagePresenter = (MessagePresenter) presenter;
                new ApiClient("https://api.iot.example", true).getService().clearPushHistory()
                        .subscribeOn(WorkSchedulers.background())
                        .observeOn(UiSchedulers.mainThread())
                        .subscribe(new PushEventObserver(messagePresenter, messagePresenter));
            }
        };
    }

    @Override
    public void onPushHistoryLoaded(MessagePlatformResponse response) {
        // Each page is appended to what is already shown, never replacing it.
        adapter.addData(response.getContent());
        response.getTotalPages();
        // Ends paging once the page just loaded is the last one. For example, with totalPages 3,
        // pages 1 and 2 call loadMoreComplete, and page 3 gives 3 <= 3, which disables load-more.
        // A response with totalPages 0 disables it after page 1.
        if (response.getTotalPages() <= currentPage) {
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Messages from the presenter are only logged under tag 33, not shown to the user.
     */
    @Override
    public void onPushHistoryMessage(String message) {
        Logger2.log(33, message);
    }
}
