/*
 * Forwards edits in the activity's search box to the activity so it can refilter its list.
 */
package com.torlatro.haha.ui.comm;

import android.text.Editable;
import android.view.View;

import com.torlatro.haha.ui.view.EditTextWithCancelBtn;

class ActivitySearchTextWatcher implements EditTextWithCancelBtn.TextChangeListener {

	final BaseSeperateFilterListActivity activity;

	ActivitySearchTextWatcher(BaseSeperateFilterListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancelClick(View clickView) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * This is the only callback that forwards; the cancel click and the other text callbacks are
	 * left empty, so they trigger nothing.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		activity.onSearchChanged();
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
