/*
 * Orders group members by nickname, comparing the two nick strings with the activity's collator
 * rather than with String.compareTo.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.model.ChatGroupMember;

import java.util.Comparator;

class NickComparator implements Comparator {

    final AddGroupManagerActivity activity;

    public int compareNicks(ChatGroupMember lhs, ChatGroupMember rhs) {
        int i = activity.collator.compare(lhs.getUser_nick(), rhs.getUser_nick());

        return i;
    }

    /**
     * Raw Comparator, so any element that is not a ChatGroupMember fails here with a
     * ClassCastException.
     */
    @Override
    public int compare(Object x0, Object x1) {
        return compareNicks((ChatGroupMember) x0, (ChatGroupMember) x1);
    }

    NickComparator(AddGroupManagerActivity activity) {
        this.activity = activity;
    }
}
