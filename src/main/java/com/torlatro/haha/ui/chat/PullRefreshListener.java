/*
 * Connects the pull-to-refresh list to the chat screen. Pulling down asks the activity to load
 * earlier messages, while the pull-up callback is empty, so pulling from the bottom triggers no
 * load.
 */
package com.torlatro.haha.ui.chat;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ChatActivityV2 chatActivity;

    PullRefreshListener(ChatActivityV2 chatActivityV2) {
        this.chatActivity = chatActivityV2;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> arg0) {
        this.chatActivity.loadPreviousMessages();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
