/*
 * Draws a full grey ring with a blue arc over it, both stroked circleWidth wide. The owner changes
 * the public fields directly and must call invalidate afterwards.
 */
package com.belvara.iot.view.widget.roundprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max.
 */
public class CircularProgressBar extends View {

    public Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF oval = new RectF();
    public float circleWidth = 10f;
    public int max = 100;
    public int progress;

    public CircularProgressBar(Context context) {
        super(context);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.rgb(0x2E, 0x8B, 0xEF));
    }

    public void setCircleWidth(float circleWidth) {
        this.circleWidth = circleWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float half = circleWidth / 2;
        // A square on the shorter side, inset by half the stroke so the stroke stays inside the
        // view. For example, size 200 and width 10 give 5 to 195.
        oval.set(half, half, size - half, size - half);
        backgroundPaint.setStrokeWidth(circleWidth);
        progressPaint.setStrokeWidth(circleWidth);
        canvas.drawArc(oval, 0, 360, false, backgroundPaint);
        // The sweep starts at the top and covers progress's share of 360 degrees: 25 of 100 gives
        // 90. A max of 0 or less draws no arc.
        canvas.drawArc(oval, -90, max <= 0 ? 0 : 360f * progress / max, false, progressPaint);
    }
}
