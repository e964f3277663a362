/*
 * Attached to notReceiveSms. A click calls getPageName, which starts NotReceiveSmsActivity_ from
 * this activity.
 */
package com.torlatro.haha.ui.user.login;

import android.view.View;

class ValidMobileNotReceiveClickListener implements View.OnClickListener {
	final ValidMobileActivity_ activity;
	
	ValidMobileNotReceiveClickListener(ValidMobileActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getPageName();
	}
}
