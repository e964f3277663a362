/*
 * Runnable that calls refreshDetail on the activity given at construction; the code that schedules
 * it decides the thread and the timing.
 */
package com.torlatro.haha.ui.route.passenger;

class PassengerRouteDetailRefreshTask implements Runnable {

    /*
     * Instance Fields
     */

    final PassengerRouteDetailActivity activity;
    /*
     * Constructors
     */
    PassengerRouteDetailRefreshTask(
            PassengerRouteDetailActivity activity) {
        this.activity = activity;

    }

    /*
     * Instance Methods
     */
    public void run() {
        activity.refreshDetail();
    }

}
