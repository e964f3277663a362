/*
 * Background task whose execute calls callSuperRefresh on the fragment. The id, delay and serial
 * go to the BackgroundExecutor.Task superclass. Any Throwable is passed to the default uncaught
 * exception handler for the current thread instead of being swallowed.
 */
package com.torlatro.haha.ui.route.passenger;

class PassengerRouteListFragmentReloadTask extends org.androidannotations.api.BackgroundExecutor.Task {

    /*
     * Instance Fields
     */

    final PassengerRouteListFragment_ fragment;
    /*
     * Constructors
     */
    PassengerRouteListFragmentReloadTask(PassengerRouteListFragment_ fragment, String id, int delay, String serial) {
    	super(id, delay, serial);
        this.fragment = fragment;
    }

    /* 
     * Instance Methods
     */
    @Override
    public void execute() {
        try {
            PassengerRouteListFragment_.callSuperRefresh(fragment);
        } catch (Throwable e) {
       	 // The failure reaches the process-wide default handler together with the thread it
       	 // happened on.
       	 Thread.UncaughtExceptionHandler eh = Thread.getDefaultUncaughtExceptionHandler();
            eh.uncaughtException(Thread.currentThread(), e);
        }
    }
}
