/*
 * Stops the refresh indicator of the fragment's menu item, retrying every 200 ms until that item
 * exists.
 */
package com.torlatro.haha.ui.comm;

class DelayedHideRunnable implements Runnable {
	
	final BaseSeperateFilterListFragment fragment;

	DelayedHideRunnable(BaseSeperateFilterListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Any pending stop-refresh task is removed first, so it does not fire again later.
		this.fragment.handler.removeCallbacks(this.fragment.stopRefreshTask);
		if (this.fragment.refreshItem != null)
			this.fragment.refreshItem.setRefreshing(false);
		else {
			// The same runnable is posted again, so it keeps polling until refreshItem is set.
			this.fragment.handler.postDelayed(this, 200L);
		} 
	}

}
