/*
 * Runnable that reads history locations from GeoDao and posts them as message 2 to the activity's
 * handler, where LocationMessageHandler copies them into historyList. Passing the result by
 * message means the list is changed on the handler's thread.
 */
package com.torlatro.haha.ui.location;

import android.os.Message;

import com.app.model.detail.Geo;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.dao.GeoDao;

import java.util.ArrayList;

class LoadLocationsTask implements Runnable {
    final ChooseLocationActivity activity;

    LoadLocationsTask(ChooseLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList<Geo> locations = GeoDao.getHistoryLocations(HahaApplication.getInstance());
        Message.obtain(activity.handler, 2, locations)
                .sendToTarget();
    }
}
