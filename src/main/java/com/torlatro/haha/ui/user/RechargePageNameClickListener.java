/*
 * Forwards each click on its view to getPageName on the UserRechargeActivity_ given at
 * construction.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class RechargePageNameClickListener implements View.OnClickListener {
	final UserRechargeActivity_ activity;

	RechargePageNameClickListener(UserRechargeActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getPageName();
	}
}
