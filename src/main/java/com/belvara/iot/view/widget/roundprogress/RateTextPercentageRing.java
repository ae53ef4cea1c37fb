/*
 * Stacks a CircularProgressBar that fills the layout with a centred TextView. Each setter except
 * setPrimaryColor writes a field and then calls showPercent. showPercent rewrites the text and
 * redraws the ring, so the text and the arc stay in step.
 */
package com.belvara.iot.view.widget.roundprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A progress ring with the percentage written in its middle.
 */
public class RateTextPercentageRing extends FrameLayout {

    public CircularProgressBar circularProgressBar;
    public TextView percentText;
    public String unit = "%";

    public RateTextPercentageRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        circularProgressBar = new CircularProgressBar(context);
        addView(circularProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        percentText = new TextView(context);
        addView(percentText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showPercent();
    }

    public CircularProgressBar getCircularProgressBar() {
        return circularProgressBar;
    }

    public void setMax(int max) {
        circularProgressBar.max = max;
        showPercent();
    }

    public int getProgress() {
        return circularProgressBar.progress;
    }

    public void setProgress(int progress) {
        circularProgressBar.progress = progress;
        showPercent();
    }

    public void setPrimaryColor(int color) {
        // Only the arc colour changes, so the text is left as it is.
        circularProgressBar.progressPaint.setColor(color);
        circularProgressBar.invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        showPercent();
    }

    public void showPercent() {
        int max = circularProgressBar.max;
        // Integer division truncates, so progress 2 of max 3 shows 66. A max of 0 or less shows 0
        // instead of dividing by zero.
        int percent = max <= 0 ? 0 : circularProgressBar.progress * 100 / max;
        // The unit follows the number with no space, as in 66%.
        percentText.setText(percent + unit);
        circularProgressBar.invalidate();
    }
}
