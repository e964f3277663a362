/*
 * Forwards edits in the fragment's search box to the fragment so it can refilter its list.
 */
package com.torlatro.haha.ui.comm;

import android.text.Editable;
import android.view.View;

import com.torlatro.haha.ui.view.EditTextWithCancelBtn;

class FragmentSearchTextWatcher implements EditTextWithCancelBtn.TextChangeListener {

	final BaseSeperateFilterListFragment fragment;

	FragmentSearchTextWatcher(BaseSeperateFilterListFragment fragment) {
		this.fragment = fragment;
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
		fragment.onSearchChanged();
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
