/*
 * Closes the recharge success dialog and finishes the activity with RESULT_OK.
 */
package com.torlatro.haha.ui.user;

import android.app.Activity;
import android.view.View;

import com.torlatro.haha.ui.view.MessageDialog;

class RechargeSuccessClickListener implements View.OnClickListener {
	
	final UserRechargeActivity activity;
	final MessageDialog dialog;

	RechargeSuccessClickListener(UserRechargeActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// setResult must come before finish, or the caller will not receive it.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
