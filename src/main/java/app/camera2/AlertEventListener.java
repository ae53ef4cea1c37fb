/*
 * Reacts to camera SDK event messages for the device shown in AlertMessageActivity and ignores
 * events for any other device or code. On code 12308 it reads the remote file list from the
 * message and opens PlayTFVideoFullScreenActivity for the first file, passing the device id, the
 * file name and the link handler taken from the activity's linkInfo. On code 12289 it shows a
 * retry toast. Both handled branches hide the activity's loading indicator.
 */
package app.camera2;

import android.content.Intent;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.AlertMessageActivity;
import com.belvara.iot.presentation.ui.camera.PlayTFVideoFullScreenActivity;
import com.galsania.avlib.bean.EventMessage;
import com.galsania.avlib.bean.TFRemoteFile;
import com.galsania.avlib.event.BaseEventCallback;

import app.common.json.ToastUtils2;

import java.util.List;

public class AlertEventListener implements BaseEventCallback.OnEventListener {
    public final AlertMessageActivity activity;

    public AlertEventListener(AlertMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEventMessage(EventMessage message) {
        // 12308: TF card file list received, 12289: fetching failed
        if (activity.deviceId.equals(message.getDeviceId()) && message.getMessageCode().intValue() == 12308) {
            activity.hideLoading();

            // The payload is cast unchecked, so a message with this code must carry a List of
            // TFRemoteFile objects.
            List<TFRemoteFile> remoteFiles = (List<TFRemoteFile>) message.getObject();

            // An empty list opens nothing, and the user only sees the loading indicator go away.
            if (!remoteFiles.isEmpty()) {
                // The player opens only while the presenter is still attached, so an event
                // arriving after the screen detaches only hides loading.
                if (activity.presenter.isAttached()) {
                    // Only the first file in the list is played; any further entries are not used.
                    String fileName = remoteFiles.get(0).getFileName();
                    Intent intent = new Intent(activity, PlayTFVideoFullScreenActivity.class);
                    intent.putExtra("deviceId", activity.deviceId);
                    intent.putExtra("fileName", fileName);
                    intent.putExtra("linkHandler", activity.linkInfo.getLinkHandler());
                    activity.startActivity(intent);
                }
            }

            activity.hideLoading();
        } else if (message.getDeviceId().equals(activity.deviceId) && message.getMessageCode().intValue() == 12289) {
            ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.failed_to_get_please_try_again));
            activity.hideLoading();
        }

    }
}
