/*
 * BackgroundExecutor task that runs DriverOrderListFragment_.callSuperRestoreCache on the
 * fragment, with id, delay and serial handed to Task for scheduling.
 */
package com.torlatro.haha.ui.order;

import org.androidannotations.api.BackgroundExecutor;

class DriverOrderReloadTask extends BackgroundExecutor.Task {

    final DriverOrderListFragment_ fragment;

    DriverOrderReloadTask(DriverOrderListFragment_ fragment, String id, int delay, String serial) {
        super(id, delay, serial);
        this.fragment = fragment;
    }
    @Override
    public void execute() {
        try {
            DriverOrderListFragment_.callSuperRestoreCache(fragment);
        } catch (Throwable e) {
            // A throwable goes to the default uncaught exception handler, the same place an
            // uncaught crash would reach.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
