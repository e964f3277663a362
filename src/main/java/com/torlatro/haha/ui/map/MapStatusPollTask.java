/*
 * Timer task that checks whether the target of a finished move equals the chooser's current
 * location. On a match it stops its timer and posts StableMapRunnable to the main thread.
 */
package com.torlatro.haha.ui.map;

import android.os.Handler;
import android.os.Looper;

import com.app.model.detail.Geo;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;

import java.util.Timer;
import java.util.TimerTask;

class MapStatusPollTask extends TimerTask {
    final MapStatusChangeListener listener;
    final MapStatus status;
    final Timer timer;

    MapStatusPollTask(MapStatusChangeListener listener, MapStatus status, Timer timer) {
        this.listener = listener;
        this.status = status;
        this.timer = timer;
    }

    @Override
    public void run() {
        LatLng target = status.target;
        // status is fixed, so every run compares the same target, and each run ends by storing
        // that target as the current location for later runs to compare against.
        if (listener.fragment.isSameAsCurrentLocation(target)) {
            timer.cancel();
            // This runs on the timer's thread, so UI work goes through a handler on the main
            // looper.
            if (listener.fragment.stableMapHandler == null)
                listener.fragment.stableMapHandler = new Handler(Looper.getMainLooper());
            listener.fragment.stableMapHandler.post(new StableMapRunnable(this));
        }

        listener.fragment.currentLocation = new Geo();
        listener.fragment.currentLocation.lat = target.latitude;
        listener.fragment.currentLocation.lng = target.longitude;
    }
}
