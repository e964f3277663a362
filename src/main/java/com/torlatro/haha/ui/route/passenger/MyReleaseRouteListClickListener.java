/*
 * Forwards a click on whatever view it is attached to into the activity's onActionClick. The
 * activity is captured once at construction and reused for every click.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

class MyReleaseRouteListClickListener implements View.OnClickListener {

    /*
     * Instance Fields
     */

    final MyReleasePassengerRouteListActivity_ activity;
    /*
     * Constructors
     */  
    MyReleaseRouteListClickListener(
            MyReleasePassengerRouteListActivity_ activity) {
        this.activity = activity;
    }

    /*
     * Instance Methods
     */
    public void onClick(View v) {
        // Every click, whatever the view v, takes the same action and ignores v.
        activity.onActionClick();

    }

}
