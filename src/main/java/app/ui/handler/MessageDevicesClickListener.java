/*
 * Handles a tap on a device message row. An unread message has its row position kept on the screen
 * and a mark-read request sent, whose answer goes to a NotificationObserver. A message that is
 * already read sends nothing. In every case the detail screen then opens with the message content,
 * without waiting for the request.
 */
package app.ui.handler;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvara.iot.bean.MessageDevicesResponse;
import com.belvara.iot.presentation.ui.common.MessageDetailActivity;
import com.belvara.iot.presentation.ui.common.MessageDevicesActivity;

import app.api.ApiClient;
import app.message.center.MessagePresenter;
import app.message.center.NotificationObserver;
import app.rx.WorkSchedulers;
import app.rx.android.UiSchedulers;

/**
 * A tap on a device message marks it read on the server (the row turns read once confirmed, in
 * onNotificationRead) and opens its text.
 */
public class MessageDevicesClickListener implements AdapterView.OnItemClickListener {
    public final MessageDevicesActivity activity;

    public MessageDevicesClickListener(MessageDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageDevicesResponse.ContentBean message = activity.messages.get(position);
        if (!message.isIsRead()) {
            // The position is stored before the request goes out; a second unread tap before the
            // answer arrives replaces it.
            activity.clickedPosition = position;
            // The screen's devicePresenter is cast to MessagePresenter and passed as both
            // arguments of the observer.
            MessagePresenter presenter = (MessagePresenter) activity.devicePresenter;
            // The row is not changed here; the request runs on the background scheduler and its
            // answer arrives on the main thread.
            new ApiClient("https://api.iot.example", true).getService().markNotificationRead(message.getId())
                    .subscribeOn(WorkSchedulers.background())
                    .observeOn(UiSchedulers.mainThread())
                    .subscribe(new NotificationObserver(presenter, presenter));
        }
        activity.startActivity(new Intent(activity, MessageDetailActivity.class)
                .putExtra("msgContent", message.getContent()));
    }
}
