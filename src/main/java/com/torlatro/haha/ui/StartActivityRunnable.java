package com.torlatro.haha.ui;

import android.content.Intent;

/**
 * 启动页停留后打开下一个页面，启动参数原样带过去
 */
class StartActivityRunnable implements Runnable {

    final SetUpActivity activity;
    final Class<?> cls;

    StartActivityRunnable(SetUpActivity activity, Class<?> cls) {
        this.activity = activity;
        this.cls = cls;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, cls);
        if (activity.getIntent().getExtras() != null) {
            intent.putExtras(activity.getIntent().getExtras());
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
