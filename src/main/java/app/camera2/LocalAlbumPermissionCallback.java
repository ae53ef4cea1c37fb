/*
 * Reacts to the result of a file read/write permission request from the camera control screen. A
 * grant opens the local album screen. A plain denial shows a toast saying pictures cannot be
 * viewed. The all-granted and denied-forever callbacks do nothing.
 */
package app.camera2;

import android.content.Intent;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.CameraControlActivity;
import com.belvara.iot.presentation.ui.camera.LocalAlbumActivity;

import app.common.json.ToastUtils2;
import lib.permission.callback.HomeEventListener;

public class LocalAlbumPermissionCallback implements HomeEventListener {
    public final CameraControlActivity activity;

    public LocalAlbumPermissionCallback(CameraControlActivity cameraControlActivity) {
        this.activity = cameraControlActivity;
    }

    @Override
    public void onAllGranted() {
    }

    @Override
    public void onGranted(String... permissions) {
        // The album is opened from onGranted; onAllGranted is left empty, so only this callback
        // leads to the album.
        Intent intent = new Intent(activity, LocalAlbumActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onDenied(String... permissions) {
        String text = MainApplication.sInstance.getString(R.string.file_read_and_write_permission_denied_view_picture);
        ToastUtils2.show(activity, text);
    }

    @Override
    public void onDeniedForever(String... permissions) {
    }
}
