/*
 * Opens an in-app web page with the group's level details; its URL is the level-detail base URL
 * followed by the group id.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

import com.torlatro.haha.ui.comm.WebViewActivity_;
import com.torlatro.haha.config.AppConfig;

class GroupLevelClickListener implements View.OnClickListener {

	final ChatGroupDetailBinder binder;

	GroupLevelClickListener(ChatGroupDetailBinder binder) {
		this.binder = binder;
	}

	@Override
	public void onClick(View v) {
		WebViewActivity_.builder(binder.detailActivity)
				.title("等级详情")
				.url(AppConfig.GROUP_LEVEL_DETAIL_URL + binder.group.getGroup_id())
				.start();
	}

}
