/*
 * Click listener that ignores the view and calls cancelHideTimer on the held
 * UserBalDetailActivity_.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class UserBalDetailFirstClickListener implements View.OnClickListener {

	final UserBalDetailActivity_ activity;

	UserBalDetailFirstClickListener(UserBalDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.cancelHideTimer();
	}
}
