/*
 * Stand-in for the camera net SDK's (com.company.NetSDK) time structure: the fields that the open SDK fills and reads.
 */
package com.company.NetSDK;

public class NET_TIME {
    public long dwYear;
    public long dwMonth;
    public long dwDay;
    public long dwHour;
    public long dwMinute;
    public long dwSecond;

    /** The time as seconds of the day count, used to order and compare times. */
    long key() {
        return ((((dwYear * 13 + dwMonth) * 32 + dwDay) * 24 + dwHour) * 60 + dwMinute) * 60 + dwSecond;
    }

    void set(NET_TIME t) {
        dwYear = t.dwYear;
        dwMonth = t.dwMonth;
        dwDay = t.dwDay;
        dwHour = t.dwHour;
        dwMinute = t.dwMinute;
        dwSecond = t.dwSecond;
    }
}
