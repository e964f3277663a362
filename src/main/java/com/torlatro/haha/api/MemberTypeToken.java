/*
 * Gson type token for List<ChatGroupMember>, used by MemberListRequest to map a member "list"
 * array; it keeps the request that created it.
 */
package com.torlatro.haha.api;

import com.google.gson.reflect.TypeToken;
import com.torlatro.haha.model.ChatGroupMember;

import java.util.List;

class MemberTypeToken extends TypeToken<List<ChatGroupMember>> {

	final GroupRequests.MemberListRequest owner;
	
	MemberTypeToken(GroupRequests.MemberListRequest r) {
		owner = r;
	}
}
