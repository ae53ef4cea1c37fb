package com.warkiz.widget;

/** Stand-in for indicatorseekbar's SeekParams (com.warkiz, not served): the seek bar and its progress at one change. */
public class SeekParams {

    public final IndicatorSeekBar seekBar;
    public int progress;
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
