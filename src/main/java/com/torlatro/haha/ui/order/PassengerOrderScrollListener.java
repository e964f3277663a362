/*
 * Records the list's first visible row each time scrolling comes to rest, so the fragment can save
 * it and reapply it when page 1 reloads.
 */
package com.torlatro.haha.ui.order;

import android.widget.AbsListView;

class PassengerOrderScrollListener implements android.widget.AbsListView.OnScrollListener {

	final PassengerOrderListFragment fragment;

	PassengerOrderScrollListener(PassengerOrderListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * Individual scroll events are ignored; only the idle state matters.
	 */
	public void onScroll(AbsListView abslistview, int i, int j, int k) {
	}

	public void onScrollStateChanged(AbsListView abslistview, int i) {
		if (i == SCROLL_STATE_IDLE)
			fragment.scrollPosition = fragment.listView
					.getRefreshableView().getFirstVisiblePosition();
	}
}
