package com.belvara.iot.view.widget.timeruler.ruler.bean;

/**
 * A span of recorded video on the time ruler: its start and end (ms), kept with the start of the day it is shown on.
 */
public class TimeSlot {
    public final long dayStartTimeMillis;
    public final long startTimeMillis;
    public final long endTimeMillis;

    public TimeSlot(long dayStartTimeMillis, long startTimeMillis, long endTimeMillis) {
        this.dayStartTimeMillis = dayStartTimeMillis;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
    }

    public boolean contains(long timeMillis) {
        return startTimeMillis <= timeMillis && timeMillis <= endTimeMillis;
    }
}
