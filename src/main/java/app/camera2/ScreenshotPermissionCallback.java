/*
 * Saves a screenshot of the live video from the camera control fragment once permission is
 * granted. It makes sure the capture directory exists and asks the play view to save a frame to a
 * new JPG named by millisecond timestamp. It then broadcasts a media-scanner request for that
 * file. A denial shows a toast saying the image cannot be written.
 */
package app.camera2;

import android.content.Intent;
import android.net.Uri;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.CameraControlFrament;

import app.common.json.ToastUtils2;
import app.util.StoragePaths;
import lib.permission.callback.HomeEventListener;

import java.io.File;

public class ScreenshotPermissionCallback implements HomeEventListener {
    public final CameraControlFrament fragment;

    public ScreenshotPermissionCallback(CameraControlFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAllGranted() {
    }

    @Override
    public void onGranted(String... permissions) {
        File fileDir = new File(StoragePaths.captureDir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        String path = fileDir + File.separator + fileName;
        fragment.mVideoPlayView.playVideoScreenshot(path);
        // The URI joins the same directory and file name behind a file scheme prefix. It must
        // match the path given to the play view above, or the scan points at a different file.
        String uriStr = "file://" + fileDir + File.separator + fileName;
        Uri uri = Uri.parse(uriStr);
        Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        fragment.getContext().sendBroadcast(intentBc);
    }

    @Override
    public void onDenied(String... permissions) {
        String text = MainApplication.sInstance.getString(R.string.file_read_write_permission_denied_unable_to_write_image);
        ToastUtils2.show(fragment.mContext, text);
    }

    @Override
    public void onDeniedForever(String... permissions) {
    }
}
