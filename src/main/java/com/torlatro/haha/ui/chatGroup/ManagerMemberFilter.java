/*
 * Guava predicate that keeps only group members whose type is MEMBER_NORMAL, optionally narrowed
 * to nicknames containing a keyword.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.model.ChatGroupMember;

class ManagerMemberFilter implements com.google.common.base.Predicate<ChatGroupMember> {
    final String keyword;
    final AddGroupManagerActivity activity;
    
    ManagerMemberFilter(AddGroupManagerActivity activity,String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public boolean apply(ChatGroupMember obj) {
        // A null keyword accepts every normal member. A non-null keyword also needs a
        // case-sensitive substring match, so "an" matches "Dan" but not "DAN", and an empty
        // keyword matches all.
        if (keyword == null) {
            return (obj.getGroup_member_type() == ChatGroup.MEMBER_NORMAL);
        } else {
            return (obj.getGroup_member_type() == ChatGroup.MEMBER_NORMAL) && (obj.getUser_nick().contains(keyword));
        }
    }
}
