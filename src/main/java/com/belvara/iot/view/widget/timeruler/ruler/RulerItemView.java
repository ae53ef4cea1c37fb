package com.belvara.iot.view.widget.timeruler.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belvara.iot.view.widget.timeruler.ruler.bean.ScaleMode;
import com.belvara.iot.view.widget.timeruler.ruler.bean.TimeSlot;

import java.util.ArrayList;
import java.util.List;

/**
 * One ten-minute segment of the time ruler: a tick at its start, the hour written at whole hours, and the recorded
 * spans that fall in it drawn as a band.
 */
public class RulerItemView extends View {
    public static final long SEGMENT_MILLIS = 10 * 60 * 1000L;
    int timeIndex;
    int viewHeight;
    ScaleMode scaleMode = ScaleMode.KEY_MINUTE;
    List<TimeSlot> slots = new ArrayList<>();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RulerItemView(Context context) {
        super(context);
    }

    public RulerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The segment's place: index 0 starts the day, each index is ten minutes. */
    public void setCurTimeIndex(int index) {
        timeIndex = index;
    }

    public void setScaleMode(ScaleMode mode) {
        scaleMode = mode;
    }

    public void setVedioTimeSlot(List<TimeSlot> slots) {
        this.slots = slots;
    }

    public void setViewHeight(int height) {
        viewHeight = height;
    }

    /** The recorded part of this segment, as fractions of its width; empty when nothing was recorded. */
    public List<float[]> recordedParts() {
        List<float[]> out = new ArrayList<>();
        for (TimeSlot slot : slots) {
            long from = slot.dayStartTimeMillis + timeIndex * SEGMENT_MILLIS;
            long to = from + SEGMENT_MILLIS;
            long start = Math.max(from, slot.startTimeMillis), end = Math.min(to, slot.endTimeMillis);
            if (start < end) out.add(new float[]{(start - from) / (float) SEGMENT_MILLIS, (end - from) / (float) SEGMENT_MILLIS});
        }
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        paint.setColor(Color.argb(128, 47, 128, 237));
        for (float[] part : recordedParts()) canvas.drawRect(part[0] * w, h / 3f, part[1] * w, h * 2 / 3f, paint);
        paint.setColor(Color.GRAY);
        canvas.drawLine(0, 0, 0, timeIndex % 6 == 0 ? h / 3f : h / 6f, paint);
        if (timeIndex % 6 == 0) {
            int hour = Math.floorMod(timeIndex / 6, 24);
            paint.setTextSize(24);
            canvas.drawText(String.format("%02d:00", hour), 2, h - 4, paint);
        }
    }
}
