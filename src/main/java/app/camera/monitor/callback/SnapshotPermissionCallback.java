/*
 * Handles the storage permission for the live fragment's snapshot: a grant writes the player's
 * current frame to a file named by the time and reports the outcome by toast, while any denial
 * only shows a toast.
 */
package app.camera.monitor.callback;

import android.media.MediaScannerConnection;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.presentation.ui.camera.dahua.mediaplay.fragment.MediaPlayOnlineFragment;

import lib.permission.callback.HomeEventListener;
import app.util.StoragePaths;

import java.io.File;

/**
 * With storage allowed, the live picture is saved as a JPEG in the capture folder and handed to the gallery. The
 * permission screen pauses the page, so the next resume doesn't reload the stream.
 */
public class SnapshotPermissionCallback implements HomeEventListener {
    public final MediaPlayOnlineFragment fragment;

    public SnapshotPermissionCallback(MediaPlayOnlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        // Set on the grant path too, because the permission prompt paused the fragment either way.
        fragment.skipNextReload = true;
        File dir = new File(StoragePaths.captureDir);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders.
            dir.mkdirs();
        }
        // The current time in milliseconds names the file, e.g. ".../1700000000000.jpg".
        String filePath = dir + File.separator + System.currentTimeMillis() + ".jpg";
        // Only a return of 0 counts as success, and only then is the file scanned so that the
        // gallery lists it.
        if (fragment.player.snapShot(filePath) == 0) {
            MediaScannerConnection.scanFile(fragment.getActivity(), new String[]{filePath}, null, null);
            ToastUtil.showToast(fragment.getActivity(), MainApplication.sInstance.getString(R.string.successful_capture));
        } else {
            ToastUtil.showToast(fragment.getActivity(), MainApplication.sInstance.getString(R.string.capture_failed));
        }
    }

    @Override
    public void onDenied(String... permissions) {
        fragment.skipNextReload = true;
        ToastUtil.showToast(fragment.getActivity(), MainApplication.sInstance.getString(R.string.read_write_permission_not_enabled));
    }

    @Override
    public void onDeniedForever(String... permissions) {
        // A permanent denial behaves like a single one.
        onDenied(permissions);
    }
}
