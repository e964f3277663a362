/*
 * Click listener that ignores the view and calls submit on the held UpdatePasswordActivity_.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class UpdatePasswordClickListener implements View.OnClickListener {

	final UpdatePasswordActivity_ activity;

	UpdatePasswordClickListener(UpdatePasswordActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submit();
	}
}
