/*
 * On tap, runs the detail binder's members-click handling; the tapped view itself is ignored.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class HeaderRefreshClickListener implements View.OnClickListener {
	final ChatGroupDetailBinder holder;

	HeaderRefreshClickListener(ChatGroupDetailBinder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.onMembersClicked();
	}
}
