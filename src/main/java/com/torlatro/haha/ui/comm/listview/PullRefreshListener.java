/*
 * Connects the two pull gestures to the fragment. Pulling down restarts from page one without a
 * loading dialog; pulling up fetches the loader's next page.
 */
package com.torlatro.haha.ui.comm.listview;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final AbstructPullToRefreshListFragment fragment;

	PullRefreshListener(AbstructPullToRefreshListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh( PullToRefreshBase<ListView> refreshView) {
		this.fragment.refresh(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Bypasses requestData, so no loading dialog appears for pull-up.
		this.fragment.loader.loadNextPage();
	}

}
