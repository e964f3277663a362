/*
 * Calls drainOne until UserBatcher's pending queue is empty, then clears the static draining flag
 * so the next enqueue starts a new drain.
 */
package com.torlatro.haha.cache;

class UserDrainTask implements Runnable {
	
	final UserBatcher batcher;
	UserDrainTask(UserBatcher batcher){
		this.batcher = batcher;
	}

	@Override
	public void run() {
		while (UserBatcher.pendingUsers.size() > 0) {
			batcher.drainOne();
		}
		// 生产户任务已经处理完毕
		UserBatcher.draining = false;
	}

}
