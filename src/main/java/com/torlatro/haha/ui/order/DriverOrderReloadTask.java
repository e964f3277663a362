package com.torlatro.haha.ui.order;

import org.androidannotations.api.BackgroundExecutor;

class DriverOrderReloadTask extends BackgroundExecutor.Task {

    final DriverOrderListFragment_ fragment;

    DriverOrderReloadTask(DriverOrderListFragment_ fragment, String string, int i, String string2) {
        super(string, i, string2);
        this.fragment = fragment;
    }
    @Override
    public void execute() {
        try {
            DriverOrderListFragment_.callSuperRestoreCache(fragment);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
