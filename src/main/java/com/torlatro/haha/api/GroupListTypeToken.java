/*
 * Gson type token for List<ChatGroup>, letting GroupListRequest map a "list" array to typed
 * groups; it keeps the request that created it.
 */
package com.torlatro.haha.api;

import com.google.gson.reflect.TypeToken;
import com.torlatro.haha.model.ChatGroup;

import java.util.List;

class GroupListTypeToken extends TypeToken<List<ChatGroup>> {
	final GroupRequests.GroupListRequest owner;

	GroupListTypeToken(GroupRequests.GroupListRequest r) {
		owner = r;
	}
}
