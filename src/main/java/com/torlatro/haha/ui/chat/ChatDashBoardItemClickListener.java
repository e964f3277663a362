package com.torlatro.haha.ui.chat;

import android.view.View;
import android.widget.AdapterView;

import com.torlatro.haha.model.ChatV3;

/**
 * 点击会话列表的一行，进入对应的会话
 */
class ChatDashBoardItemClickListener implements AdapterView.OnItemClickListener {
	final ChatDashBoardFragmentV2 fragment;

	ChatDashBoardItemClickListener(ChatDashBoardFragmentV2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item instanceof ChatV3) {
			fragment.openChat((ChatV3) item);
		}
	}
}
