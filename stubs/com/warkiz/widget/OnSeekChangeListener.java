package com.warkiz.widget;

/** Stand-in for indicatorseekbar's OnSeekChangeListener (com.warkiz, not served): told of a drag's start, each progress change and its end. */
public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
