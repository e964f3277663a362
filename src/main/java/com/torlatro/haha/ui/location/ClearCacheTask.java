/*
 * Runnable that deletes stored history locations, then posts message 1 to the activity's handler,
 * which empties historyList and refreshes history visibility. Nothing happens while historyList is
 * null.
 */
package com.torlatro.haha.ui.location;

import android.os.Message;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.dao.GeoDao;

class ClearCacheTask implements Runnable{
    final ChooseLocationActivity activity;
    
    ClearCacheTask(ChooseLocationActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        if(activity.historyList != null){
            GeoDao.deleteHistoryLocations(HahaApplication.getInstance());
            Message.obtain(activity.handler,1).sendToTarget();
        }    
    }
}
