/*
 * Seek bar listener for a bottom dialog that, on every movement, saves the progress in the
 * dialog's currentProgress and shows it as text in mTvCurrProgress. Touch start and stop do
 * nothing, so the last value seen while seeking is the one kept.
 */
package app.ui.dialog;

import com.belvara.iot.view.dialog.SeekBarBottomDialog;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class BottomSeekBarProgressListener implements OnSeekChangeListener {
    public final SeekBarBottomDialog dialog;

    public BottomSeekBarProgressListener(SeekBarBottomDialog dialog) {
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
