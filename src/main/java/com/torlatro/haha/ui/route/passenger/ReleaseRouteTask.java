/*
 * Task for the AndroidAnnotations BackgroundExecutor that runs access$1000 on its activity; the
 * id, delay and serial arguments go unchanged to the base Task.
 */
package com.torlatro.haha.ui.route.passenger;

import org.androidannotations.api.BackgroundExecutor;

class ReleaseRouteTask extends BackgroundExecutor.Task{
    final ReleasePassengerRouteActivity_ activity;

    ReleaseRouteTask(ReleasePassengerRouteActivity_ activity, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute(){
        try {
            ReleasePassengerRouteActivity_.access$1000(activity);
        } catch (Throwable e) {
            // Any throwable, errors included, is passed to the default uncaught exception handler
            // together with the current worker thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
