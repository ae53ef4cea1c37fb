/*
 * Seek bar listener that mirrors the maximum bar's progress as text in the dialog's barMaxProgress
 * view while dragging. No value is stored, and touch start and stop do nothing.
 */
package app.ui.dialog;

import com.belvara.iot.view.dialog.SeekBarCurtainsBottomDialog;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class CurtainsMaxProgressListener implements OnSeekChangeListener {
    public final SeekBarCurtainsBottomDialog dialog;

    public CurtainsMaxProgressListener(SeekBarCurtainsBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }


    @Override
    public void onSeeking(SeekParams seekParams) {
        dialog.barMaxProgress.setText("" + seekParams.progress);
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

    }

}
