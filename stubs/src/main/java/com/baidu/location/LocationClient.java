// Stand-in for the Baidu location SDK's LocationClient: start() reports the device's position,
// taken from the place table (the first Beijing spot unless a test calls setLocation), to every
// registered listener on the main thread. One fix per start(); it does not repeat every scanSpan.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation location;

    static {
        setLocation(Places.ALL.get(0).latitude, Places.ALL.get(0).longitude);
    }

    /** Test hook: where the device is from now on. */
    public static void setLocation(double latitude, double longitude) {
        location = new BDLocation(latitude, longitude, Places.nearest(latitude, longitude).province);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        final BDLocation fix = location;
        handler.post(() -> {
            if (started) {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
