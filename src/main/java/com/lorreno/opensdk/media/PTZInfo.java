/*
 * Holds a command code, a duration, three integer parameters and a stop flag. A new instance
 * starts with cmd -1, zeros elsewhere and isStop true.
 */
package com.lorreno.opensdk.media;

public class PTZInfo {
    public int cmd;
    public int duration;
    public int param1;
    public int param2;
    public int param3;
    public boolean isStop;

    public PTZInfo() {
        cmd = -1;
        duration = 0;
        param1 = 0;
        param2 = 0;
        param3 = 0;
        isStop = true;
    }
}
