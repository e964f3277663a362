package com.torlatro.haha.ui.order;

import org.androidannotations.api.BackgroundExecutor;

class DriverOrderLoadTask extends BackgroundExecutor.Task {

    final DriverOrderListFragment_ fragment;

    DriverOrderLoadTask(DriverOrderListFragment_ fragment, String string, int i, String string2) {
        super(string, i, string2);
        this.fragment = fragment;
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
