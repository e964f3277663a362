/*
 * Handles a successful route-detail request. It closes the loading dialog, then stores the
 * returned item on the activity and binds it to the screen.
 */
package com.torlatro.haha.ui.route.passenger;

import com.android.volley.Response;
import com.torlatro.haha.model.PassengerRouteItem;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class PassengerRouteDetailResponseListener implements Response.Listener<PassengerRouteItem> {

    /*
     * Instance Fields
     */

    final PassengerRouteDetailActivity activity;
    /*
     * Constructors
     */  
    PassengerRouteDetailResponseListener(
            PassengerRouteDetailActivity activity) {
        this.activity = activity;
    }

    /*
     * Instance Methods
     */
    public void onResponse(PassengerRouteItem response) {
        LoadingDialogUtils.dismissLoading(activity);
        // On a null response the previously stored routeItem and whatever is bound from it stay as
        // they were.
        if (response != null) {
            // The field is assigned before bindRouteItem is called, so the activity already holds
            // the new item while binding runs.
            activity.routeItem = response;
            activity.bindRouteItem();
        }
        
    }

}
