/*
 * Gson type token for List<ChatGroupMember>, used by GroupDetailRequest to map the member array in
 * a detail reply; it keeps the request that created it.
 */
package com.torlatro.haha.api;

import com.google.gson.reflect.TypeToken;
import com.torlatro.haha.model.ChatGroupMember;

import java.util.List;

class MemberListTypeToken extends TypeToken<List<ChatGroupMember>> {

	final GroupRequests.GroupDetailRequest owner;
	
	MemberListTypeToken(GroupRequests.GroupDetailRequest r) {
		owner = r;
	}

}
