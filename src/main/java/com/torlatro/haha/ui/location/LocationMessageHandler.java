/*
 * Applies history changes posted by the background tasks, on the looper given at construction.
 * Message 2 from LoadLocationsTask carries a list, and message 1 from ClearCacheTask carries none.
 * In both cases historyList is cleared before anything is added, and updateHistoryVisibility runs
 * afterwards; other codes are ignored.
 */
package com.torlatro.haha.ui.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.app.model.detail.Geo;

import java.util.List;

class LocationMessageHandler extends Handler{

    final ChooseLocationActivity activity;
    
    
    LocationMessageHandler(ChooseLocationActivity activity,Looper looper)
    {
        super(looper);
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
            case 2:
                // The cast is unchecked; LoadLocationsTask puts an ArrayList of Geo in obj, and a
                // null obj leaves the list empty.
                List<Geo> locations = (List<Geo>) msg.obj;
                activity.historyList.clear();
                if(locations!= null){
                    activity.historyList.addAll(locations);
                }
                activity.updateHistoryVisibility();
                break;
            case 1:
                activity.historyList.clear();
                activity.updateHistoryVisibility();
                break;
        }
    }
}
