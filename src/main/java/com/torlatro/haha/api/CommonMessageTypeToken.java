/*
 * Captures the generic type ArrayList<String> so Gson can build the list that
 * CommonMessageListRequest returns.
 */
package com.torlatro.haha.api;

import java.util.ArrayList;

class CommonMessageTypeToken extends com.google.common.reflect.TypeToken<ArrayList<String>>{
	final CommonMessageListRequest owner;

	CommonMessageTypeToken(CommonMessageListRequest owner) {
		super();
		this.owner = owner;
	}
	
}
