/*
 * Newest-first comparator behind MsgDao.sortDescending. It has no special case for system_type 66.
 */
package com.torlatro.haha.ui.chat;

import com.torlatro.haha.model.MsgV3;

import java.util.Comparator;

final class MsgOrderDescComparator implements Comparator {

	public int compareMsgs(MsgV3 m1, MsgV3 m2) {

		int ret = -1;

		// A msg_id of -1 on either side compares by msg_time alone. Otherwise msg_id decides and
		// msg_time breaks ties, both reversed, so ids 7 and 9 put 9 first.
		if (m1.getMsg_id() == -1 || m2.getMsg_id() == -1) {
			return Long.valueOf(m2.getMsg_time()).compareTo(Long.valueOf(m1.getMsg_time()));
		}

		ret = Integer.valueOf(m2.getMsg_id()).compareTo(Integer.valueOf(m1.getMsg_id()));

		if (ret == 0) {
			ret = Long.valueOf(m2.getMsg_time()).compareTo(Long.valueOf(m1.getMsg_time()));
		}
		return ret;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareMsgs((MsgV3) lhs, (MsgV3) rhs);
	}
}
