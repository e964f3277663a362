/*
 * Loads user profiles for everything UserBatcher has grouped, looping until both the group queue
 * and the ungrouped list are empty, then clears the batcher's flushing flag.
 */
package com.torlatro.haha.cache;

import com.torlatro.haha.model.UserBaseInfo;
import com.torlatro.haha.ui.chat.ChatRemoteApi;

import java.util.ArrayList;
import java.util.List;

class UserFlushTask implements Runnable {

	final UserBatcher batcher;
	
	UserFlushTask(UserBatcher batcher){
		this.batcher = batcher;
	}
	@Override
	public void run() {
		while (UserBatcher.batchQueue.size() > 0 || batcher.ungroupedUsers.size() > 0) {
			// Each pass handles at most one group list and then the whole ungrouped list, which is
			// copied and cleared first, so entries added during the remote call wait for the next
			// pass.
			if (UserBatcher.batchQueue.size() > 0) {
				List<UserBaseInfo> groupUsers = UserBatcher.batchQueue.remove();
				if (groupUsers.size() > 0) {
					String userids = batcher.buildUserIdList(groupUsers);
					// The first user's group id is sent because every user in a list shares it.
					ChatRemoteApi.loadUserInfos(userids, groupUsers.get(0).getGroup_id());
					groupUsers.clear();
				}
			}

			if (batcher.ungroupedUsers.size() > 0) {
				List<UserBaseInfo> unGroupedUsers = new ArrayList<UserBaseInfo>();
				unGroupedUsers.addAll(batcher.ungroupedUsers);
				batcher.ungroupedUsers.clear();
				String userids = batcher.buildUserIdList(unGroupedUsers);
				ChatRemoteApi.loadUserInfos(userids, -1);
			}
		}
		 batcher.flushing = false; //所有工作都处理完
	}
}
