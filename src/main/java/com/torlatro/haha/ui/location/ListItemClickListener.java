/*
 * History list click handler: reads the Geo at the clicked position from historyListView's adapter
 * and passes it to onLocationLoaded. It goes by position rather than row view or id, so the
 * adapter's order decides which entry is picked.
 */
package com.torlatro.haha.ui.location;

import android.view.View;
import android.widget.AdapterView;

import com.app.model.detail.Geo;

class ListItemClickListener implements AdapterView.OnItemClickListener{

    final ChooseLocationActivity activity;
    
    ListItemClickListener(ChooseLocationActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Geo locationTag = (Geo) activity.historyListView.getAdapter().getItem(arg2);
        activity.onLocationLoaded(locationTag);   
    }
    
    
}
