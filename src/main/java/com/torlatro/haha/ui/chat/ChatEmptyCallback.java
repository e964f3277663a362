package com.torlatro.haha.ui.chat;

import com.android.volley.Response;

class ChatEmptyCallback implements Response.Listener<String> {

	ChatEmptyCallback(ChatActivityV2 chatactivityv2) {
		activity = chatactivityv2;
	}

	@Override
	public void onResponse(String str) {
	}

	final ChatActivityV2 activity;
}
