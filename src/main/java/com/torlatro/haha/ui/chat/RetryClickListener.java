/*
 * Calls reload on the given CommonLanguageFragment_ each time the view is clicked.
 */
package com.torlatro.haha.ui.chat;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	final CommonLanguageFragment_ fragment;

	RetryClickListener(CommonLanguageFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.reload();
	}

}
