/*
 * Success path of the code list request. It clears the same loading indicators as the error
 * listener, then hands a non-null list to the activity; a null response only stops the indicators.
 */
package com.torlatro.haha.ui.hahacode;

import android.view.View;

import com.android.volley.Response;
import com.torlatro.haha.model.HahaCodeList;

class HahaCodeListLoadListener implements Response.Listener<HahaCodeList> {

    final HahaCodeListActivity activity;

    HahaCodeListLoadListener(HahaCodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HahaCodeList response) {
        if (activity.refreshItem != null) {
            activity.refreshItem.showProgress(false);
        }
        activity.loadingBar.setVisibility(View.GONE);
        // Needed on every outcome, or the pull-to-refresh list stays in its refreshing state.
        activity.listView.onRefreshComplete();
        if (response != null) {
            activity.onListLoaded(response);
        }
    }

}
