package com.torlatro.haha.ui.order;

import org.androidannotations.api.BackgroundExecutor;

class PassengerOrderReloadTask extends BackgroundExecutor.Task {

    final PassengerOrderListFragment_ fragment;

    PassengerOrderReloadTask(PassengerOrderListFragment_ fragment, String string, int i, String string2) {
        super(string, i, string2);
        this.fragment = fragment;
    }
    @Override
    public void execute() {
        try {
            PassengerOrderListFragment_.callSuperRestoreCache(fragment);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
