/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.entity;

/** One entry of a node's schedule register (Bluetooth Mesh Model 5.1.4.2), packed into 10 bytes. */
public class Scheduler {
    public byte index, year, day, hour, minute, second, week, action, transTime;
    public short month, sceneId;

    public byte[] toBytes() {
        long v = (index & 0xFL)
                | (year & 0x7FL) << 4
                | (month & 0xFFFL) << 11
                | (day & 0x1FL) << 23
                | (hour & 0x1FL) << 28
                | (minute & 0x3FL) << 33
                | (second & 0x3FL) << 39
                | (week & 0x7FL) << 45
                | (action & 0xFL) << 52
                | (transTime & 0xFFL) << 56;
        byte[] out = new byte[10];
        for (int i = 0; i < 8; i++) out[i] = (byte) (v >> (8 * i));
        out[8] = (byte) sceneId;
        out[9] = (byte) (sceneId >> 8);
        return out;
    }

    public static class Builder {
        private final Scheduler s = new Scheduler();

        public Builder setIndex(byte v) { s.index = v; return this; }
        public Builder setYear(byte v) { s.year = v; return this; }
        public Builder setMonth(short v) { s.month = v; return this; }
        public Builder setDay(byte v) { s.day = v; return this; }
        public Builder setHour(byte v) { s.hour = v; return this; }
        public Builder setMinute(byte v) { s.minute = v; return this; }
        public Builder setSecond(byte v) { s.second = v; return this; }
        public Builder setWeek(byte v) { s.week = v; return this; }
        public Builder setAction(byte v) { s.action = v; return this; }
        public Builder setTransTime(byte v) { s.transTime = v; return this; }
        public Builder setSceneId(short v) { s.sceneId = v; return this; }

        public Scheduler build() {
            return s;
        }
    }
}
