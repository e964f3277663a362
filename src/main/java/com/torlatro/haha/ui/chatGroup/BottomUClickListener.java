/*
 * Asks the settings activity behind a normal-group detail screen to show its quit confirmation
 * when the view is tapped.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class BottomUClickListener implements View.OnClickListener {
	final ChatGroupDetailBinder.NormalGroupDetailBinder holder;

	BottomUClickListener(ChatGroupDetailBinder.NormalGroupDetailBinder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.settingActivity.showQuitConfirm();
	}

}
