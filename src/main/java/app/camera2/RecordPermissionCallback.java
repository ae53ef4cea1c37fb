/*
 * Starts video recording on the camera control fragment once permission is granted. It shows a
 * "recording" toast, makes sure the video directory exists, and asks the play view to record into
 * a new MP4 file named by timestamp. It then switches the record button's text and icons to the
 * stop state. A denial shows a toast saying the file cannot be written; the other two callbacks do
 * nothing.
 */
package app.camera2;

import android.graphics.drawable.Drawable;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.CameraControlFrament;

import app.common.json.ToastUtils2;
import app.util.StoragePaths;
import lib.permission.callback.HomeEventListener;

import java.io.File;

public class RecordPermissionCallback implements HomeEventListener {
    public final CameraControlFrament fragment;

    public RecordPermissionCallback(CameraControlFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAllGranted() {
    }

    @Override
    public void onGranted(String... permissions) {
        String text = MainApplication.sInstance.getString(R.string.recording_video);
        ToastUtils2.show(fragment.getContext(), text);
        File mCameraControlFrament = new File(StoragePaths.videoDir);

        if (!mCameraControlFrament.exists()) {
            mCameraControlFrament.mkdirs();
        }

        // The File is turned into its path string by concatenation; for example, a directory dir
        // at millisecond time 1234 gives dir/1234.mp4.
        String path = mCameraControlFrament + File.separator + System.currentTimeMillis() + ".mp4";
        fragment.mVideoPlayView.playRecordVideoOnOff(true, path);
        fragment.mTvRecord.setText(MainApplication.sInstance.getString(R.string.stop_recording));
        fragment.fullRecord.setImageResource(R.drawable.ic_recording);
        Drawable drawable = fragment.getResources().getDrawable(R.drawable.ic_recording);
        fragment.mTvRecord.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        // The output path is kept nowhere else in this class, so the button's tag is where it can
        // be read back.
        fragment.mTvRecord.setTag(path);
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
