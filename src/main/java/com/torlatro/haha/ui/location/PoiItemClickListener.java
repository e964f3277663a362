/*
 * Suggestion list click handler. It sets loadingRoute before passing the adapter's item at the
 * clicked position to onLocationLoaded, so SearchTextWatcher starts no new search while that flag
 * stays true.
 */
package com.torlatro.haha.ui.location;

import android.view.View;
import android.widget.AdapterView;

import com.torlatro.haha.adapter.DoubleLineAdapter;

class PoiItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseLocationActivity activity;

    PoiItemClickListener(ChooseLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        activity.loadingRoute = true;
        DoubleLineAdapter adapter = (DoubleLineAdapter) arg0.getAdapter();
        activity.onLocationLoaded(adapter.getItem(arg2));
    }

}
