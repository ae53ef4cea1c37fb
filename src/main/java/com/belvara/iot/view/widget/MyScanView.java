/*
 * Draws a scanner overlay that animates itself. frame() works out the centred frame from the
 * view's size and type, and onDraw paints the dim surround, the corner marks and the sweep line
 * around that frame. Each draw then schedules the next one. Every setter except setLineSpeed asks
 * for a redraw.
 */
package com.belvara.iot.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scanner's frame drawn over the camera preview: the area outside dimmed, four corners, and a line sweeping the
 * frame from top to bottom once every line speed ms. Type 1 is a square frame for QR codes, type 2 a wide one for
 * bar codes. Line style 0 is a thin line, any other a thick band.
 */
public class MyScanView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int type = 1;
    private int cornerColor = Color.GREEN;
    private int lineColor = Color.GREEN;
    private int lineSpeed = 3000;
    private int lineStyle = 0;

    public MyScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setCornerColor(int color) {
        this.cornerColor = color;
        invalidate();
    }

    public void setLineSpeed(int speed) {
        this.lineSpeed = speed;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
        invalidate();
    }

    public void setScanLineStyle(int style) {
        this.lineStyle = style;
        invalidate();
    }

    /** The frame, centred. */
    public Rect frame() {
        int w = getWidth();
        int h = getHeight();
        // The side is two thirds of the shorter dimension, and type 2 halves only the height.
        // Example: 1080 x 1920 gives side 720, so type 1 yields (180, 600, 900, 1320) and type 2
        // gives a 720 x 360 frame at top 780.
        int side = Math.min(w, h) * 2 / 3;
        int frameHeight = type == 2 ? side / 2 : side;
        int left = (w - side) / 2;
        int top = (h - frameHeight) / 2;
        return new Rect(left, top, left + side, top + frameHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect f = frame();
        paint.setStyle(Paint.Style.FILL);
        // Half-transparent black. The four rectangles cover everything outside the frame without
        // overlapping, so the shade is even.
        paint.setColor(0x80000000);
        canvas.drawRect(0, 0, getWidth(), f.top, paint);
        canvas.drawRect(0, f.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, f.top, f.left, f.bottom, paint);
        canvas.drawRect(f.right, f.top, getWidth(), f.bottom, paint);

        // Corner arms are a tenth of the frame width and a fifth of that thick. A 720 px frame
        // gives 72 px arms that are 14 px thick.
        int len = Math.max(1, f.width() / 10);
        int thick = Math.max(2, len / 5);
        paint.setColor(cornerColor);
        canvas.drawRect(f.left, f.top, f.left + len, f.top + thick, paint);
        canvas.drawRect(f.left, f.top, f.left + thick, f.top + len, paint);
        canvas.drawRect(f.right - len, f.top, f.right, f.top + thick, paint);
        canvas.drawRect(f.right - thick, f.top, f.right, f.top + len, paint);
        canvas.drawRect(f.left, f.bottom - thick, f.left + len, f.bottom, paint);
        canvas.drawRect(f.left, f.bottom - len, f.left + thick, f.bottom, paint);
        canvas.drawRect(f.right - len, f.bottom - thick, f.right, f.bottom, paint);
        canvas.drawRect(f.right - thick, f.bottom - len, f.right, f.bottom, paint);

        // A period of at least 1 keeps the modulo defined when the speed is 0 or negative. At
        // speed 3000 with uptime % 3000 = 1500, on a 720 px frame the line sits 360 px below the
        // top.
        long period = Math.max(1, lineSpeed);
        int y = f.top + (int) (f.height() * (SystemClock.uptimeMillis() % period) / period);
        paint.setColor(lineColor);
        // Style 0 gives a 2 px line. Any other style gives a band a twelfth of the frame height,
        // cut off at the frame's bottom.
        int band = lineStyle == 0 ? 2 : Math.max(4, f.height() / 12);
        canvas.drawRect(f.left + thick, y, f.right - thick, Math.min(f.bottom, y + band), paint);
        // Requesting a redraw at the end of every draw is what animates the line, with no separate
        // timer.
        postInvalidateDelayed(30);
    }
}
