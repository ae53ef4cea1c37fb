package com.belvara.iot.view.widget.timeruler.ruler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belvara.iot.view.widget.timeruler.ruler.bean.TimeSlot;

import java.util.List;

import app.ui.timeruler.adapter.RulerAdapter;
import app.ui.timeruler.adapter.RulerScrollListener;
import app.ui.timeruler.adapter.RulerTouchListener;
import app.ui.timeruler.adapter.util.TimeUtils;

/**
 * The playback time ruler: a horizontal strip of ten-minute segments (RulerAdapter) covering the chosen day and half
 * a day either side. The time under its middle is the current time; dragging it moves the time and tells the move
 * listener, and the recorded spans are drawn on the segments.
 */
public class RulerView extends RecyclerView {
    public static final long SEGMENT_MILLIS = 10 * 60 * 1000L;
    public static final long HALF_DAY = 12 * 60 * 60 * 1000L;

    /** Told about a selected span (selection mode). */
    public interface SelectionCallback {
        void onSelectionChanged(long startTimeMillis, long endTimeMillis);

        void onSelectionExceedMax();

        void onSelectionExceedMin();
    }

    public RulerAdapter adapter;
    public LinearLayoutManager layoutManager;
    public RulerMoveListener moveListener;
    public SelectionCallback selectionCallback;
    public boolean skipNextScroll;
    public int firstPosition;
    public float scale;
    public long currentTimeMillis;
    public long currentDate;
    public long timeOffset;
    public boolean isSelectionMode;
    public float leftSelectX;
    public float rightSelectX;
    public float touchOffset;
    public float minBoundary;
    public float maxBoundary = Float.MAX_VALUE;
    public boolean isZooming;
    public float currentSpan;
    public float lastSpan;
    public long zoomBaseTime;
    public boolean locked;
    public boolean canScrollBar = true;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        adapter = new RulerAdapter(context);
        setAdapter(adapter);
        addOnScrollListener(new RulerScrollListener(this));
        setOnTouchListener(new RulerTouchListener(this));
        initTime();
    }

    /** The distance between two fingers of a pinch. */
    public static float calcPointerSpan(RulerView ruler, MotionEvent event) {
        if (event.getPointerCount() < 2) return 0;
        float dx = event.getX(0) - event.getX(1), dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** Starts on the current time of today. */
    public void initTime() {
        setCurrentTimeMillis(System.currentTimeMillis());
    }

    public void updateTime() {
        setCurrentTimeMillis(currentTimeMillis);
    }

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    /** Moves the ruler so that the time stands under its start; the move listener is not told. */
    public void setCurrentTimeMillis(long timeMillis) {
        currentTimeMillis = timeMillis;
        currentDate = TimeUtils.getDayStart(timeMillis);
        float itemWidth = 320 + scale;
        double px = (timeMillis - currentDate + HALF_DAY - timeOffset) * itemWidth / SEGMENT_MILLIS;
        int position = (int) (px / itemWidth);
        int offset = (int) (px - position * itemWidth);
        skipNextScroll = true;
        layoutManager.scrollToPositionWithOffset(position, -offset);
    }

    public void setVedioTimeSlot(List<TimeSlot> slots) {
        adapter.videoTimeSlots = slots;
        adapter.notifyDataSetChanged();
    }

    public void setOnBarMoveListener(RulerMoveListener listener) {
        moveListener = listener;
    }

    public long getSelectStartTime() {
        return currentTimeMillis + (long) ((leftSelectX - touchOffset) * SEGMENT_MILLIS / (320 + scale));
    }

    public long getSelectEndTime() {
        return currentTimeMillis + (long) ((rightSelectX - touchOffset) * SEGMENT_MILLIS / (320 + scale));
    }

    /** While locked (a stream is loading) the ruler takes no drags. */
    public void lockBar() {
        locked = true;
    }

    public void unlockBar() {
        locked = false;
    }

    public void setIsCanScrollBar(boolean can) {
        canScrollBar = can;
    }

    public void stopAutoScroll() {
        stopScroll();
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void refreshBar() {
        updateTime();
        postInvalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return !locked && canScrollBar && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (locked || !canScrollBar) return true;
        if (e.getAction() == MotionEvent.ACTION_DOWN && moveListener != null) {
            moveListener.onMoveStart(true, currentTimeMillis);
            moveListener.onMoveStateChanged(false, currentTimeMillis);
        }
        return super.onTouchEvent(e);
    }
}
