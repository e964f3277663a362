/*
 * Background task that normalizes a user's group id, adds the user to UserBatcher's pending queue
 * and starts a drain if none is running.
 */
package com.torlatro.haha.cache;

import com.torlatro.haha.model.UserBaseInfo;

class EnqueueUserTask implements Runnable {
	
	final UserBatcher batcher;
	final UserBaseInfo user;
	
	EnqueueUserTask(UserBatcher batcher,UserBaseInfo userInfo){
		this.batcher = batcher;
		this.user = userInfo;
	}

	@Override
	public void run() {
		try {
			// Zero or negative group ids become -1 so the batcher files the user as ungrouped.
			if(user.getGroup_id() <= 0){
				 user.setGroup_id(-1);
			}
			UserBatcher.pendingUsers.put(user);

			if (!UserBatcher.draining) {
				batcher.startDraining();
			}

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
	}

}
