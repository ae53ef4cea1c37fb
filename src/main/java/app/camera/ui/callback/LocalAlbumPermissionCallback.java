/*
 * Opens the local album screen once storage permission is granted. A denial or never-ask answer
 * sets the activity's resumeSkip flag and shows the permission toast, while a cancel does nothing.
 */
package app.camera.ui.callback;

import android.content.Intent;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.LocalAlbumActivity;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.presentation.ui.camera.dahua.LCMediaPlayActivity;

import lib.permission.callback.HomeEventListener;

/**
 * 本地相册的权限获取成功后跳转到相册。
 */
public class LocalAlbumPermissionCallback implements HomeEventListener {
    public final LCMediaPlayActivity activity;

    public LocalAlbumPermissionCallback(LCMediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        // The album screen is started from the media play activity itself with a plain intent
        // carrying no extras.
        activity.startActivity(new Intent(activity, LocalAlbumActivity.class));
    }

    /**
     * Unlike the snapshot callback, a cancel here leaves resumeSkip unchanged.
     */
    @Override
    public void onPermissionCanceled(String... permissions) {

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
