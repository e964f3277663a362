package com.torlatro.haha.ui.order;

import org.androidannotations.api.BackgroundExecutor;

class DriverOrderLoadTask extends BackgroundExecutor.Task {

    final DriverOrderListFragment_ fragment;

    DriverOrderLoadTask(DriverOrderListFragment_ pullListFragment_, String string, int i, String string2) {
        super(string, i, string2);
        fragment = pullListFragment_;
    }
    @Override
    public void execute() {
        try {
            DriverOrderListFragment_.callSuperSaveCache(fragment);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
