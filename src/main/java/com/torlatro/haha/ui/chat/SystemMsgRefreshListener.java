package com.torlatro.haha.ui.chat;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SystemMsgRefreshListener
    implements PullToRefreshBase.f_2<ListView> {

    SystemMsgRefreshListener(SystemMsgActivity systemmsgactivity) {
        activity = systemmsgactivity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> pulltorefreshbase) {
        activity.cancelHideTimer();
    }

    @Override
    public void b(PullToRefreshBase<ListView> pulltorefreshbase) {
        activity.showActionDialog();
    }

    final SystemMsgActivity activity;
}
