/*
 * Orders members newest first by comparing the second timestamp to the first.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.model.ChatGroupMember;

import java.util.Comparator;

class MemberTimestampComparator implements Comparator {
	final GroupMembersActivity activity;

	MemberTimestampComparator(GroupMembersActivity activity) {
		this.activity = activity;
	}

	public int compareByTimestamp(ChatGroupMember object1,
			ChatGroupMember object2) {
		// For timestamps 100 and 200, compare(100, 200) is positive, so the 200 member sorts
		// first; non-member objects fail the cast.
		return Long.valueOf(object2.getTimestamp()).compareTo(
				object1.getTimestamp());
	}

	@Override
	public int compare(Object object1, Object object2) {
		return compareByTimestamp((ChatGroupMember) object1,
				(ChatGroupMember) object2);
	}
}
