/*
 * On tap, starts the group settings screen for the current group without waiting for a result.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class GroupSettingClickListener implements View.OnClickListener {
	final ChatGroupDetailBinder holder;

	GroupSettingClickListener(ChatGroupDetailBinder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		GroupSettingActivity_.createBuilder(holder.detailActivity)
				.chatGroup(holder.group).start();
	}

}
