/*
 * Handles a successful route-list request. It closes the loading dialog on the activity and hands
 * the returned list to the activity's adapter.
 */
package com.torlatro.haha.ui.route.passenger;

import com.android.volley.Response;
import com.torlatro.haha.model.PassengerRoute;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

import java.util.ArrayList;

class MyReleaseRouteListResponseListener implements Response.Listener<ArrayList<PassengerRoute>> {

    /*
     * Instance Fields
     */

    final MyReleasePassengerRouteListActivity activity;
    /*
     * Constructors
     */
    MyReleaseRouteListResponseListener(
            MyReleasePassengerRouteListActivity activity) {
        this.activity = activity;

    }

    /*
     * Instance Methods
     */
    public void onResponse(ArrayList<PassengerRoute> response) {
        // The dialog is dismissed on every response, including a null one, so it never stays open
        // after the request returns.
        LoadingDialogUtils.dismissLoading(activity);
        
        // A null response leaves the adapter's current items untouched rather than clearing them.
        if (response != null) {
            activity.adapter.setItems(response);
        }

    }
    
}
