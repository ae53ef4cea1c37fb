/*
 * Seek bar listener for the curtains dialog that, on every movement, saves the progress in the
 * dialog's currentProgress and shows it as text in mTvCurrProgress. Touch start and stop do
 * nothing, so the last value seen while seeking is the one the dialog keeps.
 */
package app.ui.dialog;

import com.belvara.iot.view.dialog.SeekBarCurtainsBottomDialog;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class CurtainsSeekBarProgressListener implements OnSeekChangeListener {

    public final SeekBarCurtainsBottomDialog dialog;

    public CurtainsSeekBarProgressListener(SeekBarCurtainsBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }


    @Override
    public void onSeeking(SeekParams seekParams) {
        dialog.currentProgress = seekParams.progress;
        dialog.mTvCurrProgress.setText(new StringBuilder("").append(dialog.currentProgress).toString());
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

    }

}
