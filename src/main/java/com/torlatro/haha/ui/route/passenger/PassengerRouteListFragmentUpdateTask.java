/*
 * Runnable that carries a fragment and a raw ArrayList and passes both to callSuperShowRoutes when
 * run. The list reference is stored as given, so changes made to it before run executes are seen.
 */
package com.torlatro.haha.ui.route.passenger;

import java.util.ArrayList;

class PassengerRouteListFragmentUpdateTask implements Runnable {
    /*
     * Instance Fields
     */

    final PassengerRouteListFragment_ fragment;
    final ArrayList list;
    /*
     * Constructors
     */
    PassengerRouteListFragmentUpdateTask(
    		PassengerRouteListFragment_ fragment,
            ArrayList list) {
        this.fragment = fragment;
        this.list = list;

    }

    /*
     * Instance Methods
     */
    public void run() {
    	PassengerRouteListFragment_.callSuperShowRoutes(this.fragment, this.list);

    }
}
