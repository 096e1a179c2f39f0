// Stand-in for the Baidu location SDK (com.baidu.location), written from this app's calls; not vendor code.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's location. start() and requestLocation() on a started client report one fix to the
 * registered listeners on the main thread. The position comes from the system properties
 * location.lat and location.lng (default: a city centre, 39.915, 116.404); with location.fail=true
 * the fix fails (position 0, 0).
 */
public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private volatile boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        if (!started) {
            return;
        }
        final BDLocation location = Boolean.getBoolean("location.fail")
                ? new BDLocation(0, 0)
                : new BDLocation(Double.parseDouble(System.getProperty("location.lat", "39.915")),
                        Double.parseDouble(System.getProperty("location.lng", "116.404")));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started) {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
