/*
 * On tap, calls addManager on the generated managers activity; the tapped view is not used.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class ManagersRefreshClickListener implements View.OnClickListener {
	final GroupManagersActivity_ activity;

	ManagersRefreshClickListener(GroupManagersActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.addManager();
	}

}
