/*
 * Runnable that NearGroupListRequest gives to BackgroundExecutor; run stores the parsed hot group
 * list in PageCache, with the HotChatGroupListFragment class as key.
 */
package com.torlatro.haha.api;

import com.torlatro.haha.ui.chatGroup.HotChatGroupListFragment;
import com.torlatro.haha.util.PageCache;

import java.util.List;

class ShowHotGroupsTask implements Runnable {

	final GroupRequests.NearGroupListRequest owner;
	final List groups;
	
	ShowHotGroupsTask(GroupRequests.NearGroupListRequest r,List g) {
		owner = r;
		groups = g;
	}

	@Override
	public void run() {
		PageCache.getInstance().putPage(
				HotChatGroupListFragment.class, groups);
	}
}
