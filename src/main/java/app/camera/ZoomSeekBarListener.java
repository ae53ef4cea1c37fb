/*
 * Maps seek bar progress to the camera preview's zoom in MyQRActivity by dividing by 100; for
 * example, progress 50 sets zoom 0.5.
 */
package app.camera;

import android.widget.SeekBar;

import com.belvara.iot.presentation.presenter.camera.MyQRActivity;

/**
 * Title:变焦
 */
public class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final MyQRActivity activity;

    public ZoomSeekBarListener(MyQRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so progress set from code changes the zoom as well.
        activity.cameraPreview.setZoom((progress) / 100.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
