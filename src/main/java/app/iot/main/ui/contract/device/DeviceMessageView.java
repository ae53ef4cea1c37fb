package app.iot.main.ui.contract.device;

import com.belvara.iot.bean.MessageDevicesResponse;

import app.common.view.base.BaseCallback;

/**
 * The device message list: a page of messages, and the results of clearing them and of marking them read.
 */
public interface DeviceMessageView extends BaseCallback {
    void showLoading(String message);

    void onMessagesLoaded(MessageDevicesResponse response);

    void onLoadMessagesFailed();

    void onMessagesCleared();

    void onMessageRead();

    void onAllMessagesRead();
}
