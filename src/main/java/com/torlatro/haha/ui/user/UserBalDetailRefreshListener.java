/*
 * Pull-up loads the next page by incrementing the activity's pageIndex and passing it to loadPage;
 * pull-down does nothing.
 */
package com.torlatro.haha.ui.user;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UserBalDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final UserBalDetailActivity activity;

	UserBalDetailRefreshListener(UserBalDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Increment comes first, so with pageIndex 1 the request is for page 2.
		activity.pageIndex++;
		activity.loadPage(activity.pageIndex);
	}
}
