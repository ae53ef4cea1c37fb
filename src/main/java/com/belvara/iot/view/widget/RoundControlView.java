/*
 * Turns touches on a ring into quarter positions. positionAt maps a point to a quarter by its
 * distance and angle from the centre. On press, onTouchEvent stores the quarter and posts a
 * delayed long-press runnable. On release it reports a click only if no long press was reported
 * and the finger lifted over the same quarter. onDraw paints only the grey ring and the white
 * hole; it draws neither the quarters nor the pressed state.
 */
package com.belvara.iot.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.belvara.iot.opensource.view.roundmenu.Interface.OnMenuClickListener;
import com.belvara.iot.opensource.view.roundmenu.Interface.OnMenuLongClickListener;
import com.belvara.iot.opensource.view.roundmenu.utils.DLMathUtils;

/**
 * A round direction pad: a ring of four quarters, up (0), right (1), down (2) and left (3), clockwise from the top.
 * A tap on a quarter reports its position to the click listener, a press held past the long-press time to the
 * long-click listener; touches in the centre hole or outside the ring report nothing.
 */
public class RoundControlView extends View {
    OnMenuClickListener clickListener;
    OnMenuLongClickListener longClickListener;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The quarter under the current press, or -1 when no press is active. Both the runnable and
     * the release branch check it.
     */
    int pressed = -1;
    /**
     * Set once the long press has been reported, so the release that follows does not also report
     * a click.
     */
    boolean longFired;
    final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            if (pressed >= 0 && longClickListener != null) {
                longFired = true;
                longClickListener.OnMenuLongClick(pressed);
            }
        }
    };

    public RoundControlView(Context context) {
        super(context);
    }

    public RoundControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        clickListener = listener;
    }

    public void setOnMenuLongClickListener(OnMenuLongClickListener listener) {
        longClickListener = listener;
    }

    /** The quarter under a point, or -1 in the centre hole or outside the ring. */
    int positionAt(float x, float y) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        double distance = DLMathUtils.getDistanceFromTwoSpot(cx, cy, x, y);
        // The ring lies between a third of the radius and the full radius, where the radius is
        // half the shorter side. In a 300 x 300 view, only distances from 50 to 150 px count.
        if (distance > radius || distance < radius / 3) return -1;
        double rotation = DLMathUtils.getRotationBetweenLines(cx, cy, x, y);
        // Adding 45 centres each 90 degree range on its direction. An angle of 350 gives (395 %
        // 360) / 90 = 0; 100 gives 1, 200 gives 2 and 300 gives 3.
        return (int) (((rotation + 45) % 360) / 90);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = positionAt(event.getX(), event.getY());
                longFired = false;
                // Returning false for a touch outside the ring declines the whole gesture, so its
                // release never reaches this view.
                if (pressed < 0) return false;
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // The pending long press is removed first so it cannot fire after the finger
                // lifts.
                removeCallbacks(longPress);
                if (pressed >= 0 && !longFired && clickListener != null
                        && positionAt(event.getX(), event.getY()) == pressed) {
                    clickListener.OnMenuClick(pressed);
                }
                pressed = -1;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                pressed = -1;
                invalidate();
                return true;
        }
        // Moves go to the default handling. Sliding onto another quarter is only checked at
        // release.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius / 3, paint);
    }
}
