/*
 * Forwards every click on its view to NotReceiveSmsActivity_'s onActionClick and ignores the view
 * argument.
 */
package com.torlatro.haha.ui.user.login;

import android.view.View;

class NotReceiveSmsClickListener implements View.OnClickListener {
	final NotReceiveSmsActivity_ activity;
	
	NotReceiveSmsClickListener(NotReceiveSmsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onActionClick();
	}
}
