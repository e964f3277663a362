package com.torlatro.haha.ui.more;

class BackgroundTaskAction extends n.a.a.a_2.a_3 {
    private final MoreFragment_ fragment;

    BackgroundTaskAction(MoreFragment_ fragment, String location, int delay, String serial) {
        super(location, delay, serial);
        this.fragment = fragment;
    }

    @Override
    public void a() {
        try {
            MoreFragment_.runBackgroundTask(fragment);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
