/*
 * Stand-in for the Baidu location SDK (not served): one location fix, from the phone's own
 * location service.
 */
package com.baidu.location;

public class BDLocation {

    /** A fix from GPS. */
    public static final int TypeGpsLocation = 61;
    /** A fix from the network. */
    public static final int TypeNetWorkLocation = 161;

    public double latitude;
    public double longitude;
    public float radius;
    public String coorType;
    public int locType;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCoorType() {
        return coorType;
    }

    public int getLocType() {
        return locType;
    }
}
