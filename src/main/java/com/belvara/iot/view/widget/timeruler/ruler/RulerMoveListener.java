package com.belvara.iot.view.widget.timeruler.ruler;

/**
 * Told as the time ruler moves: while it moves (with the time under the pointer) and once it settles. Every answer
 * does nothing unless the listener overrides it; the ruler reports each move and each settle under all its names.
 */
public interface RulerMoveListener {
    default void onMoveStart(boolean isFromUser, long timeMillis) {
    }

    default void onMove(long timeMillis) {
    }

    default void onMoveEnd(long timeMillis) {
    }

    default void onBarMove(long timeMillis) {
    }

    default void onBarMoveFinish(long timeMillis) {
    }

    default void onMoveStateChanged(boolean isStop, long timeMillis) {
    }

    /** The ruler scrolled: the time under the pointer changed. */
    default void onTimeChanged(boolean forward, long timeMillis) {
        onMove(timeMillis);
        onBarMove(timeMillis);
    }

    /** The ruler came to rest on a time. */
    default void onTimeSettled(long timeMillis) {
        onMoveEnd(timeMillis);
        onBarMoveFinish(timeMillis);
        onMoveStateChanged(true, timeMillis);
    }
}
