/*
 * Guava predicate that keeps only members whose member type equals the manager type; the activity
 * it holds is not consulted by the test.
 */
package com.torlatro.haha.ui.chatGroup;

import com.google.common.base.Predicate;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.model.ChatGroupMember;

class GroupManagerFilter implements Predicate<ChatGroupMember> {
	final GroupManagersActivity activity;

	GroupManagerFilter(GroupManagersActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean apply(ChatGroupMember t) {
		return t.getGroup_member_type() == ChatGroup.MEMBER_MANAGER;
	}
}
