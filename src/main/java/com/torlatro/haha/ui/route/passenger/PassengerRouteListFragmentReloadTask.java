package com.torlatro.haha.ui.route.passenger;

class PassengerRouteListFragmentReloadTask extends n.a.a.a_2.a_3 {

    /*
     * Instance Fields
     */

    final PassengerRouteListFragment_ fragment;
    /*
     * Constructors
     */
    PassengerRouteListFragmentReloadTask(PassengerRouteListFragment_ fragment, String counter, int what, String msg) {
    	super(counter, what, msg);
        this.fragment = fragment;
    }

    /* 
     * Instance Methods
     */
    @Override
    public void a() {
        try {
            fragment.refresh();
        } catch (Throwable e) {
       	 Thread.UncaughtExceptionHandler eh = Thread.getDefaultUncaughtExceptionHandler();
            eh.uncaughtException(Thread.currentThread(), e);
        }
    }
}
