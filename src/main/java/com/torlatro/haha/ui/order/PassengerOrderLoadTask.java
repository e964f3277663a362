/*
 * BackgroundExecutor task that runs PassengerOrderListFragment_.callSuperCacheTrades on the
 * fragment, with id, delay and serial handed to Task for scheduling.
 */
package com.torlatro.haha.ui.order;

import org.androidannotations.api.BackgroundExecutor;

class PassengerOrderLoadTask extends BackgroundExecutor.Task {

    final PassengerOrderListFragment_ fragment;

    PassengerOrderLoadTask(PassengerOrderListFragment_ fragment, String id, int delay, String serial) {
        super(id, delay, serial);
        this.fragment = fragment;
    }
    @Override
    public void execute() {
        try {
            PassengerOrderListFragment_.callSuperCacheTrades(fragment);
        } catch (Throwable e) {
            // Any throwable is passed to the default uncaught exception handler instead of being
            // lost on the executor thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
