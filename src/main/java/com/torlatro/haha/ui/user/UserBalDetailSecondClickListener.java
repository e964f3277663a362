/*
 * Click listener that ignores the view and calls getPageName on the held UserBalDetailActivity_.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class UserBalDetailSecondClickListener implements View.OnClickListener {

	final UserBalDetailActivity_ activity;

	UserBalDetailSecondClickListener(UserBalDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.getPageName();
	}
}
