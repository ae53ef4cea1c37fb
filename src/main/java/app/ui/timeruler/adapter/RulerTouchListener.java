/*
 * Handles touches on the ruler in two modes chosen by ruler.isSelectionMode. In selection mode
 * each move drags whichever selection edge is nearer the finger, accepting the new x only while
 * the selected length in milliseconds stays strictly between minBoundary and maxBoundary, and
 * reports changes or overruns through selectionCallback. Otherwise it tracks a two-finger pinch: a
 * second finger going down turns scrolling off and records the base time and span, moves update
 * the span, and the final lift turns scrolling back on 100 ms later on the ruler's thread.
 */
package app.ui.timeruler.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.belvara.iot.view.widget.timeruler.ruler.RulerView;

import java.util.Timer;
import java.util.TimerTask;

public class RulerTouchListener implements View.OnTouchListener {
    public final RulerView ruler;

    public RulerTouchListener(RulerView ruler) {
        this.ruler = ruler;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (ruler.isSelectionMode) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float x = event.getX();
                float time;
                // The test is strict, so a finger exactly midway moves the right edge.
                if (Math.abs(x - ruler.leftSelectX) < Math.abs(x - ruler.rightSelectX)) {
                    // Length the selection would have with its left edge at x: pixels to the right
                    // edge plus touchOffset, divided by pixels per ms. With scale 80 that is 400
                    // px per 600000 ms, so 200 px gives 300000 ms.
                    time = (ruler.rightSelectX - x + ruler.touchOffset) / ((ruler.scale + 320) / (60 * 10000f));
                    if (ruler.minBoundary < time && time < ruler.maxBoundary) {
                        ruler.leftSelectX = x;
                        if (ruler.selectionCallback != null)
                            ruler.selectionCallback.onSelectionChanged(ruler.getSelectStartTime(), ruler.getSelectEndTime());
                    } else if (ruler.selectionCallback != null) {
                        // An overrun leaves the edge where it was; both boundaries are exclusive,
                        // so a length equal to either one counts as an overrun.
                        if (time >= ruler.maxBoundary)
                            ruler.selectionCallback.onSelectionExceedMax();
                        else if (time <= ruler.minBoundary)
                            ruler.selectionCallback.onSelectionExceedMin();
                    }
                } else {
                    // Same measure for the right edge: the distance from the left edge plus
                    // touchOffset to x.
                    time = (x - (ruler.leftSelectX + ruler.touchOffset)) / ((ruler.scale + 320) / (60 * 10000f));
                    if (ruler.minBoundary < time && time < ruler.maxBoundary) {
                        ruler.rightSelectX = x;
                        if (ruler.selectionCallback != null)
                            ruler.selectionCallback.onSelectionChanged(ruler.getSelectStartTime(), ruler.getSelectEndTime());
                    } else if (ruler.selectionCallback != null) {
                        if (time >= ruler.maxBoundary)
                            ruler.selectionCallback.onSelectionExceedMax();
                        else if (time <= ruler.minBoundary)
                            ruler.selectionCallback.onSelectionExceedMin();
                    }
                }
                // Redraws after every move, even when neither edge moved.
                ruler.postInvalidate();
            }
        } else {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A new gesture starts unzoomed; only a second finger going down turns zooming on.
                ruler.isZooming = false;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (event.getPointerCount() == 2 && ruler.isZooming) {
                    ruler.currentSpan = RulerView.calcPointerSpan(ruler, event);
                    // 0 means no span is recorded yet, so the first reading becomes the baseline.
                    if (ruler.lastSpan == 0)
                        ruler.lastSpan = ruler.currentSpan;
                    // lastSpan follows only changes above 5 px, which ignores small finger jitter.
                    if (Math.abs(ruler.currentSpan - ruler.lastSpan) > 5) {
                        ruler.lastSpan = ruler.currentSpan;
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // ACTION_UP arrives only when the last finger lifts.
                if (ruler.isZooming) {
                    ruler.skipNextScroll = false;
                    // The Timer runs on its own thread, so the re-enable is posted back to the
                    // ruler, and the timer cancels itself after its single run.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            ruler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ruler.setIsCanScrollBar(true);
                                }
                            });
                            timer.cancel();
                        }
                    }, 100);
                }
            } else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
                ruler.setIsCanScrollBar(false);
                // zoomBaseTime and lastSpan are the starting point the pinch is measured from.
                ruler.zoomBaseTime = ruler.getCurrentTimeMillis();
                ruler.lastSpan = RulerView.calcPointerSpan(ruler, event);
                ruler.isZooming = true;
                ruler.skipNextScroll = false;
                // Only this event is consumed; every other path returns false.
                return true;
            }
        }
        return false;
    }
}
