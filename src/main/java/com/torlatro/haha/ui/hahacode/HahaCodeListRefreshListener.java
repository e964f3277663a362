/*
 * Turns the list's pull gestures into page requests: pulling down does nothing, and pulling up
 * advances the activity's shared page counter and requests that page. The error listener lowers
 * the same counter, and the invite receiver resets it.
 */
package com.torlatro.haha.ui.hahacode;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HahaCodeListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final HahaCodeListActivity activity;

    HahaCodeListRefreshListener(HahaCodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is raised before the request, so a failure must step it back. Example: 1
        // becomes 2, and page 2 is requested.
        activity.page += 1;
        activity.requestPage(activity.page);
    }
}
