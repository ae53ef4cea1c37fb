/*
 * Handles the storage permission request made for a live-view snapshot. On grant it saves the play
 * window's current frame as a jpg in the capture folder and registers the file with the media
 * scanner. Each of the four outcomes sets the activity's resumeSkip flag.
 */
package app.camera.ui.callback;

import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.presentation.ui.camera.dahua.LCMediaPlayActivity;

import app.util.StoragePaths;
import app.common.log.Logger2;
import lib.permission.callback.HomeEventListener;

import java.io.File;

/**
 * 截图权限请求的回调。
 */
public class CaptureSnapshotPermissionCallback implements HomeEventListener {
    public final LCMediaPlayActivity activity;

    public CaptureSnapshotPermissionCallback(LCMediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        // resumeSkip is set in the grant, cancel, never-ask and deny handlers alike, so the flag
        // ends up true whichever way the request ends.
        activity.resumeSkip = true;
        // Creates the capture folder, with any missing parent folders, when it does not exist yet.
        File file = new File(StoragePaths.captureDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file is named by the current clock in milliseconds with a .jpg suffix and placed
        // directly in the capture folder.
        String imageName = System.currentTimeMillis() + ".jpg";
        String filePath = Logger2.join(new StringBuilder().append(file), File.separator, imageName);
        // Only a return of 0 from snapShot counts as success. Any other value shows the failure
        // toast, and the path is not passed to the media scanner.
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
        activity.resumeSkip = true;
    }

    @Override
    public void onPermissionNeverAsk(String... permissions) {
        activity.resumeSkip = true;
        ToastUtil.showToast(activity, MainApplication.sInstance.getString(R.string.read_write_permission_not_enabled));
    }

    @Override
    public void onPermissionDenied(String... permissions) {
        activity.resumeSkip = true;
        ToastUtil.showToast(activity, MainApplication.sInstance.getString(R.string.read_write_permission_not_enabled));
    }
}
