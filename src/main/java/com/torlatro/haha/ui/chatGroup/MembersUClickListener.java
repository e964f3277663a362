/*
 * Asks the settings activity behind a temporary group detail screen to show its quit confirmation
 * when tapped.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class MembersUClickListener implements View.OnClickListener {
	final ChatGroupDetailBinder.TempGroupDetailBinder holder;

	MembersUClickListener(ChatGroupDetailBinder.TempGroupDetailBinder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.settingActivity.showQuitConfirm();
	}

}
