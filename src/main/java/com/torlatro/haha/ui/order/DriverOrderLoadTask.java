/*
 * BackgroundExecutor task that runs DriverOrderListFragment_.callSuperSaveCache on the fragment.
 * The id, delay and serial are passed to Task so the executor can identify, delay or serialize it.
 */
package com.torlatro.haha.ui.order;

import org.androidannotations.api.BackgroundExecutor;

class DriverOrderLoadTask extends BackgroundExecutor.Task {

    final DriverOrderListFragment_ fragment;

    DriverOrderLoadTask(DriverOrderListFragment_ fragment, String id, int delay, String serial) {
        super(id, delay, serial);
        this.fragment = fragment;
    }
    @Override
    public void execute() {
        try {
            DriverOrderListFragment_.callSuperSaveCache(fragment);
        } catch (Throwable e) {
            // Any throwable is passed to the default uncaught exception handler instead of being
            // lost on the executor thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
