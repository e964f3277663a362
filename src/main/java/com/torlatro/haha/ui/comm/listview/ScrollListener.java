/*
 * Scroll listener that the fragment installs on its inner ListView in initList. Both callbacks are
 * empty, so scrolling by itself triggers no loading.
 */
package com.torlatro.haha.ui.comm.listview;

import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {

	final AbstructPullToRefreshListFragment fragment;

	ScrollListener(AbstructPullToRefreshListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}
