/*
 * Runs on a background thread to turn one message's sender into a UserBaseInfo entry for
 * UserBatcher's pending queue, then starts the draining task if none is running.
 */
package com.torlatro.haha.cache;

import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.model.UserBaseInfo;

class EnqueueMsgTask implements Runnable {
	final UserBatcher batcher;
	final MsgV3 msg;
	EnqueueMsgTask(UserBatcher batcher,MsgV3 msg){
		this.batcher = batcher;
		this.msg = msg;
	}


	@Override
	public void run() {
		try {
			UserBaseInfo info = new UserBaseInfo();
			info.setUser_id(msg.getMsg_from());
			// Biz type 5 uses the message's msg_to as the group id; every other type gets -1,
			// which UserBatcher files as ungrouped.
			if (msg.getMsg_biz_type() == 5) {
				info.setGroup_id(msg.getMsg_to());
			} else {
				info.setGroup_id(-1);
			}

			// put blocks while the queue already holds 100 entries.
			UserBatcher.pendingUsers.put(info);

			if (!UserBatcher.draining) {
				batcher.startDraining();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
	}

}
