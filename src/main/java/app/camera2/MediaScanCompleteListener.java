/*
 * Receives media-scanner completion callbacks for the local photo screen and takes no action on
 * them; the constructor keeps no reference to the fragment.
 */
package app.camera2;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.belvara.iot.presentation.ui.camera.LocalPhotoFragment;

public class MediaScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanCompleteListener(LocalPhotoFragment localPhotoFragment) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
