/*
 * Pull-to-refresh listener for the activity's list: pulling down calls cancelHideTimer and pulling
 * up calls showActionDialog, and neither handler uses the refresh view it receives.
 */
package com.torlatro.haha.ui.chat;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SystemMsgRefreshListener
    implements PullToRefreshBase.OnRefreshListener2<ListView> {

    SystemMsgRefreshListener(SystemMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        activity.cancelHideTimer();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        activity.showActionDialog();
    }

    final SystemMsgActivity activity;
}
