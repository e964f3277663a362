/*
 * Makes the detail activity's refresh menu item visible. While that item is still null, it reposts
 * itself on the activity handler every 100 ms.
 */
package com.torlatro.haha.ui.chatGroup;

class ShowMenuWhenReadyRunnable implements Runnable {
	final ChatGroupDetailActivity activity;
	ShowMenuWhenReadyRunnable(ChatGroupDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		if (activity.refreshActionItem != null) {
			activity.refreshActionItem.setVisible(true);
		} else {
			activity.handler.postDelayed(this, 100);
		}                
	}
}
