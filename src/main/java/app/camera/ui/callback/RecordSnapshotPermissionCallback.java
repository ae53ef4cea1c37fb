/*
 * Handles the storage permission result for a snapshot on the recording playback screen. On grant
 * it clears awaitingPermission, saves the play window's frame as a millisecond-named jpg in the
 * capture folder and passes it to the media scanner. A denial or never-ask answer shows the
 * permission toast, and a cancel does nothing.
 */
package app.camera.ui.callback;

import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.dahua.MediaPlayRecordActivity;

import app.util.StoragePaths;
import app.common.log.Logger2;
import lib.permission.callback.HomeEventListener;
import app.common.json.ToastUtils2;

import java.io.File;

/**
 * 录像播放界面截图的权限获取成功后的回调。
 */
public class RecordSnapshotPermissionCallback implements HomeEventListener {
    public final MediaPlayRecordActivity activity;

    public RecordSnapshotPermissionCallback(MediaPlayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        // Only the grant path clears awaitingPermission; the cancel, deny and never-ask handlers
        // leave it as it was.
        activity.awaitingPermission = false;
        File file = new File(StoragePaths.captureDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String imageName = System.currentTimeMillis() + ".jpg";
        String filePath = Logger2.join(new StringBuilder().append(file), File.separator, imageName);
        // A return of 0 from snapShot counts as success, and only then is the file passed to the
        // media scanner, so failed captures are not scanned.
        if (activity.playWindow.snapShot(filePath) == 0) {// 成功
            // 加入图库，才能在相册中看到
            MediaScannerConnection.scanFile(activity,
                    new String[]{filePath}, null, null);
            Toast.makeText(activity, MainApplication.sInstance.getString(R.string.successful_capture), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, MainApplication.sInstance.getString(R.string.capture_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionCanceled(String... permissions) {

    }

    @Override
    public void onPermissionNeverAsk(String... permissions) {
        ToastUtils2.showToast(activity, MainApplication.sInstance.getString(R.string.read_write_permission_not_enabled));
    }

    @Override
    public void onPermissionDenied(String... permissions) {
        ToastUtils2.showToast(activity, MainApplication.sInstance.getString(R.string.read_write_permission_not_enabled));
    }
}
