/*
 * Subclassing captures ArrayList<GroupMember> as a runtime Type for Gson parsing.
 */
package com.torlatro.haha.dao;

import com.app.model.detail.GroupMember;

import java.util.ArrayList;

final class GroupListTypeToken extends
		com.google.common.reflect.TypeToken<ArrayList<GroupMember>> {

}
