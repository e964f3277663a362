/*
 * Volley success listener whose onResponse discards the response string, for requests whose reply
 * needs no handling.
 */
package com.torlatro.haha.ui.chat;

import com.android.volley.Response;

class ChatEmptyCallback implements Response.Listener<String> {

	ChatEmptyCallback(ChatActivityV2 activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String str) {
	}

	final ChatActivityV2 activity;
}
