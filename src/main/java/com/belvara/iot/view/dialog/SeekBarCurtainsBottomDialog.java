package com.belvara.iot.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.warkiz.widget.IndicatorSeekBar;

import app.ui.dialog.CurtainsMaxProgressListener;
import app.ui.dialog.CurtainsMiniProgressListener;
import app.ui.dialog.CurtainsSeekBarProgressListener;

/**
 * Bottom dialog for a numeric linkage condition: "greater than" or "less than" one value on the
 * main seek bar, or "between" a lower and an upper bound on two more seek bars. Confirming (wired
 * in SeekBarCurtainsBottomDialog_ViewBinding) hands the choice to the listener's page.
 */
public class SeekBarCurtainsBottomDialog extends SeekBarBottomDialog {

    public RadioButton rdGt;
    public RadioButton rdGe;
    public RadioButton rdBetween;
    public IndicatorSeekBar dialogSeekBarMax;
    public IndicatorSeekBar dialogSeekBarMini;
    public LinearLayout pbBetweenParent;
    public TextView barMaxProgress;
    public TextView barMiniProgress;
    public TextView tvMax;

    public SeekBarCurtainsBottomDialog(Context context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_seek_bar_curtains_bottom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSeekBar.setOnSeekChangeListener(new CurtainsSeekBarProgressListener(this));
        dialogSeekBarMax.setOnSeekChangeListener(new CurtainsMaxProgressListener(this));
        dialogSeekBarMini.setOnSeekChangeListener(new CurtainsMiniProgressListener(this));
        rdBetween.setOnCheckedChangeListener((button, checked) -> {
            pbBetweenParent.setVisibility(checked ? View.VISIBLE : View.GONE);
            mSeekBar.setVisibility(checked ? View.GONE : View.VISIBLE);
        });
    }

    /** 0 for greater than, 1 for less than, 2 for between. */
    public int getCompareType() {
        if (rdGt.isChecked()) {
            return 0;
        }
        if (rdGe.isChecked()) {
            return 1;
        }
        return 2;
    }

    public int getMaxValue() {
        return dialogSeekBarMax.getProgress();
    }

    public int getMinValue() {
        return dialogSeekBarMini.getProgress();
    }
}
