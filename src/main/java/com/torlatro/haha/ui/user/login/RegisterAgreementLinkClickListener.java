/*
 * Attached to the showAgreement view. A click calls the activity's getPageName, which opens the
 * agreement URL in WebViewActivity_.
 */
package com.torlatro.haha.ui.user.login;

import android.view.View;

class RegisterAgreementLinkClickListener implements View.OnClickListener {
	final RegisterValidSmsActivity_ activity;
	
	RegisterAgreementLinkClickListener(RegisterValidSmsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getPageName();
	}
}
