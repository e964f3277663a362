/*
 * Gson type token for List<ChatGroup>, used by NearGroupListRequest to map the near "list" array;
 * it keeps the request that created it.
 */
package com.torlatro.haha.api;

import com.google.gson.reflect.TypeToken;
import com.torlatro.haha.model.ChatGroup;

import java.util.List;

class NearGroupTypeToken extends TypeToken<List<ChatGroup>> {

	final GroupRequests.NearGroupListRequest owner;
	
	NearGroupTypeToken(GroupRequests.NearGroupListRequest r) {
		owner = r;
	}
}
