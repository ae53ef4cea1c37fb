/*
 * Answers the storage permission request made from the live fragment: a grant starts
 * LocalAlbumActivity from the fragment, and a denial only shows a toast.
 */
package app.camera.monitor.callback;

import android.content.Intent;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.LocalAlbumActivity;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.presentation.ui.camera.dahua.mediaplay.fragment.MediaPlayOnlineFragment;

import lib.permission.callback.HomeEventListener;

/**
 * The live page's third tab: with storage allowed it opens the local album of snapshots and recordings.
 */
public class MediaPlayPermissionCallback implements HomeEventListener {
    public final MediaPlayOnlineFragment fragment;

    public MediaPlayPermissionCallback(MediaPlayOnlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        fragment.startActivity(new Intent(fragment.getActivity(), LocalAlbumActivity.class));
    }

    @Override
    public void onDenied(String... permissions) {
        // Marks the fragment so that its next resume, after the permission screen paused it, skips
        // reloading the stream.
        fragment.skipNextReload = true;
        ToastUtil.showToast(fragment.getActivity(), MainApplication.sInstance.getString(R.string.read_write_permission_not_enabled));
    }

    @Override
    public void onDeniedForever(String... permissions) {
        // A permanent denial is handled like a single one: the flag is set and the same toast is
        // shown.
        onDenied(permissions);
    }
}
