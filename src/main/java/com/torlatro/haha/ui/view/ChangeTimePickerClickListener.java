/*
 * Click listener that ignores which view was clicked and asks the SearchChangeTimeView_ it holds
 * to open its time picker.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class ChangeTimePickerClickListener implements View.OnClickListener {
	final SearchChangeTimeView_ view;
	
	ChangeTimePickerClickListener(SearchChangeTimeView_ view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.openTimePicker();
	}
};
