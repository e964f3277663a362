/*
 * Asks the settings activity behind a normal-group detail screen to open its group deletion flow
 * when the view is tapped.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class BottomWClickListener implements View.OnClickListener {
	final ChatGroupDetailBinder.NormalGroupDetailBinder holder;

	BottomWClickListener(ChatGroupDetailBinder.NormalGroupDetailBinder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.settingActivity.openDeleteGroup();
	}

}
