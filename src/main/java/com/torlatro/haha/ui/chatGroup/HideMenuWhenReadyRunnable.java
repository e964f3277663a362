/*
 * Hides the detail activity's refresh menu item. While that item is still null, it reposts itself
 * on the activity handler every 100 ms.
 */
package com.torlatro.haha.ui.chatGroup;

class HideMenuWhenReadyRunnable implements Runnable {
	final ChatGroupDetailActivity activity;
	HideMenuWhenReadyRunnable(ChatGroupDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		if (activity.refreshActionItem != null) {
			activity.refreshActionItem.setVisible(false);
		} else {
			activity.handler.postDelayed(this, 100);
		}                
	}
}
