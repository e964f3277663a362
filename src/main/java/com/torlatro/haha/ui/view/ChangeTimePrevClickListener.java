/*
 * Click listener that ignores which view was clicked and calls notifyPrevPage on the
 * SearchChangeTimeView_ it holds.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class ChangeTimePrevClickListener implements View.OnClickListener {
	final SearchChangeTimeView_ view;
	
	ChangeTimePrevClickListener(SearchChangeTimeView_ view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.notifyPrevPage();
	}
};
