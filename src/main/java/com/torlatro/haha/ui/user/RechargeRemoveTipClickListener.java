/*
 * Forwards each click on its view to removeTipView on the UserRechargeActivity_ given at
 * construction.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class RechargeRemoveTipClickListener implements View.OnClickListener {
	final UserRechargeActivity_ activity;

	RechargeRemoveTipClickListener(UserRechargeActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.removeTipView();
	}
}
