/*
 * Resets paging to the first page and loads it; the response listener treats page 1 as a fresh
 * list and clears the earlier items.
 */
package com.torlatro.haha.ui.route.passenger;

class PassengerRouteListResetTask implements Runnable  {
    /*
     * Instance Fields
     */

    final PassengerRouteListFragment fragment;
    /*
     * Constructors
     */  
    PassengerRouteListResetTask(PassengerRouteListFragment fragment) {
        this.fragment = fragment;
    }

    /*
     * Instance Methods
     */
    public void run() {
        fragment.page = 1;
        fragment.loadData(fragment.page);
    }
    
}
