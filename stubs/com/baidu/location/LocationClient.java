/*
 * Stand-in for the Baidu location SDK (not served): locates through the phone's own location
 * service (its last known GPS, else network, fix) and tells the listeners on the main thread; with
 * a scan span it looks again every span milliseconds until stopped. No fix, no call.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    public final Context context;
    public final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public LocationClientOption option = new LocationClientOption();
    public boolean started;

    public final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            Location fix = lastFix();
            // No fix means no call in this stub, while the Baidu SDK reports a failed locate
            // through onReceiveLocation with an error locType.
            if (fix != null) {
                BDLocation location = new BDLocation();
                location.latitude = fix.getLatitude();
                location.longitude = fix.getLongitude();
                location.radius = fix.getAccuracy();
                // Only a label here: coordinates stay as the phone's location service gives them,
                // while the Baidu SDK converts them to this system.
                location.coorType = option.coorType;
                location.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                        ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
                for (BDAbstractLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(locate);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public Location lastFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            Location gps = option.openGps ? manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
            return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }
}
