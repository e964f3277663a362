/*
 * Click listener that ignores which view was clicked and calls notifyNextPage on the
 * SearchChangeTimeView_ it was given.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class ChangeTimeNextClickListener implements View.OnClickListener {
	final SearchChangeTimeView_ view;
	
	ChangeTimeNextClickListener(SearchChangeTimeView_ view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.notifyNextPage();
	}
};
