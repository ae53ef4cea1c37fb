/*
 * Seek bar listener that mirrors the minimum bar's progress as text in the dialog's
 * barMiniProgress view while dragging. No value is stored, and touch start and stop do nothing.
 */
package app.ui.dialog;

import com.belvara.iot.view.dialog.SeekBarCurtainsBottomDialog;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class CurtainsMiniProgressListener implements OnSeekChangeListener {
    public final SeekBarCurtainsBottomDialog dialog;

    public CurtainsMiniProgressListener(SeekBarCurtainsBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }


    @Override
    public void onSeeking(SeekParams seekParams) {
        dialog.barMiniProgress.setText("" + seekParams.progress);
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

    }

}
