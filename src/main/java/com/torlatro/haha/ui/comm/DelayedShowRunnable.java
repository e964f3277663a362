/*
 * Starts the refresh spinner on the fragment's refresh item as soon as that item exists.
 */
package com.torlatro.haha.ui.comm;

class DelayedShowRunnable implements Runnable {

	final BaseSeperateFilterListFragment fragment;

	DelayedShowRunnable(BaseSeperateFilterListFragment parent) {
		this.fragment = parent;
	}

	@Override
	public void run() {
		if (this.fragment.refreshItem != null)
			this.fragment.refreshItem.setRefreshing(true);
		else {
			// Retries every 200 ms until refreshItem has been created.
			this.fragment.handler.postDelayed(this, 200L);
		}
	}

}
