/*
 * Turns the ruler's horizontal scroll position into a time in milliseconds, stores it in
 * ruler.currentTimeMillis and reports it to the ruler's move listener while scrolling and again
 * when scrolling stops. It shares skipNextScroll with the ruler: each stop sets the flag so the
 * following onScrolled callback is ignored, and any other scroll state stops the ruler's auto
 * scroll.
 */
package app.ui.timeruler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvara.iot.view.widget.timeruler.ruler.RulerView;

import app.ui.timeruler.adapter.util.TimeUtils;

public class RulerScrollListener extends RecyclerView.OnScrollListener {
    public final RulerView ruler;

    public RulerScrollListener(RulerView ruler) {
        this.ruler = ruler;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The flag is consumed here, so only a single callback is ignored.
        if (ruler.skipNextScroll) {
            ruler.skipNextScroll = false;
            return;
        }

        View v = ruler.layoutManager.findViewByPosition(ruler.layoutManager.findFirstVisibleItemPosition());
        // No laid-out view sits at the first visible position yet, so there is nothing to measure.
        if (v == null) {
            return;
        }
        ruler.firstPosition = ruler.layoutManager.findFirstVisibleItemPosition();
        // Pixels scrolled from the ruler's start: whole items before the first visible one plus
        // how far that one is pushed past the left edge. With scale 80, position 3 and left -150
        // this is 150 + 400 * 3 = 1350 px, which at 400 px per 600000 ms is 2025000 ms past the
        // ruler start.
        int offset = (int) (Math.abs(v.getLeft()) + (320 + ruler.scale) * ruler.firstPosition);

        // each item spans 10 minutes over (320 + scale) px; the ruler starts 12 hours before the day
        ruler.currentTimeMillis = (long) (offset / ((320.0 + ruler.scale) / (60 * 10000.0)) + TimeUtils.getDayStart(ruler.currentDate) + ruler.timeOffset) - 12 * 60 * 60 * 1000;

        if (ruler.moveListener != null) {
            // dx > 0 means the list moved toward later positions, and so toward later times.
            ruler.moveListener.onTimeChanged(dx > 0, ruler.currentTimeMillis);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Set on every stop, whichever branch below runs.
            ruler.skipNextScroll = true;
            // A time before the current day's start, or past its last second, is passed back
            // through setCurrentTimeMillis before it is reported.
            if (ruler.currentTimeMillis < TimeUtils.getDayStart(ruler.currentDate)) {
                ruler.setCurrentTimeMillis(ruler.currentTimeMillis);
                if (ruler.moveListener != null) {
                    ruler.moveListener.onTimeSettled(ruler.currentTimeMillis);
                }
            } else if (ruler.currentTimeMillis > TimeUtils.getDayStart(ruler.currentDate) + 24 * 60 * 60 * 1000 - 1000) {
                ruler.setCurrentTimeMillis(ruler.currentTimeMillis);
                if (ruler.moveListener != null) {
                    ruler.moveListener.onTimeSettled(ruler.currentTimeMillis);
                }
            } else {
                if (ruler.moveListener != null) {
                    ruler.moveListener.onTimeSettled(ruler.currentTimeMillis);
                }
            }
        } else {
            // Dragging or settling stops the ruler's automatic scrolling.
            ruler.stopAutoScroll();
        }
    }
}
