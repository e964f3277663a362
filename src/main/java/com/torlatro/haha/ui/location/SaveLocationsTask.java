/*
 * Runnable that stores the given list with GeoDao.saveHotLocations, keyed by the user id from
 * SharedPrefs.OwnUserConfig and the activity's locationType. It reads locationType when it runs,
 * not when it is built.
 */
package com.torlatro.haha.ui.location;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.dao.GeoDao;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;

class SaveLocationsTask implements Runnable {

    final ChooseLocationActivity activity;
    final ArrayList locations;

    SaveLocationsTask(ChooseLocationActivity activity, ArrayList locations) {
        this.activity = activity;
        this.locations = locations;
    }

    @Override
    public void run() {
        GeoDao.saveHotLocations(HahaApplication.getInstance(), SharedPrefs.OwnUserConfig.getId(),
                activity.locationType, locations);
    }
}
