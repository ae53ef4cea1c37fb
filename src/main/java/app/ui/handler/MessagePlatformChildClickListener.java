/*
 * Handles the "See" tap on a platform message. An unread message is first marked read in the list
 * and its row redrawn. A mark-read request is then sent, and its answer goes to a
 * PushHistoryMessageObserver. MessageDetailActivity opens with the message text whether or not the
 * message was read.
 */
package app.ui.handler;

import android.content.Intent;
import android.view.View;

import com.belvara.iot.bean.MessagePlatformResponse;
import com.belvara.iot.presentation.ui.common.MessageDetailActivity;
import com.belvara.iot.presentation.ui.common.MessagePlatformActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.api.ApiClient;
import app.message.center.MessagePresenter;
import app.message.center.PushHistoryMessageObserver;
import app.rx.WorkSchedulers;
import app.rx.android.UiSchedulers;

/**
 * "See" on a platform message marks it read on the server (the unread count is then refreshed
 * through onPushHistoryMessage) and opens its text.
 */
public class MessagePlatformChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final MessagePlatformActivity activity;

    public MessagePlatformChildClickListener(MessagePlatformActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MessagePlatformResponse.ContentBean message = activity.messages.get(position);
        if (!message.isRead()) {
            // The local flag is set before the request, so the list changes at once without
            // waiting for the server; notifyItemChanged redraws only this position.
            message.setRead(true);
            adapter.notifyItemChanged(position);
            MessagePresenter presenter = (MessagePresenter) activity.presenter;
            // The request runs on the background scheduler and its answer is delivered on the main
            // thread.
            new ApiClient("https://api.iot.example", true).getService().markPushHistoryRead(message.getId())
                    .subscribeOn(WorkSchedulers.background())
                    .observeOn(UiSchedulers.mainThread())
                    .subscribe(new PushHistoryMessageObserver(presenter, presenter));
        }
        activity.startActivity(new Intent(activity, MessageDetailActivity.class)
                .putExtra("msgContent", message.getContent()));
    }
}
