// Stand-in for the Baidu Location SDK's LocationClient. There is no positioning device or Baidu server here:
// start() reports, on the main thread, to every registered listener the location given by the system property
// haha.location = "lat,lng[,city[,district[,address]]]" (default DEFAULT_LOCATION, coordinates only); city,
// district and address are reported only when the client's LocationClientOption asks for the address.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    /** The setting that stands in for the device's position. */
    public static final String LOCATION_PROPERTY = "haha.location";
    /** Used when haha.location is not set: central Beijing, where Baidu's own map opens. */
    public static final String DEFAULT_LOCATION = "39.915,116.404";

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = readSetting();
            if (!option.isNeedAddress) {
                location.city = null;
                location.district = null;
                location.addrStr = null;
            }
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Starts locating: the listeners hear the set location once, after this call returns. */
    public void start() {
        handler.post(report);
    }

    public void stop() {
        handler.removeCallbacks(report);
    }

    static BDLocation readSetting() {
        String[] parts = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",", 5);
        BDLocation location = new BDLocation();
        location.latitude = Double.parseDouble(parts[0].trim());
        location.longitude = Double.parseDouble(parts[1].trim());
        location.city = parts.length > 2 ? parts[2].trim() : null;
        location.district = parts.length > 3 ? parts[3].trim() : null;
        location.addrStr = parts.length > 4 ? parts[4].trim() : null;
        return location;
    }
}
