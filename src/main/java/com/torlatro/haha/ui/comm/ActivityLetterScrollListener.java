/*
 * Jumps the activity's list to the first row of a letter picked on the alphabet scroll bar.
 */
package com.torlatro.haha.ui.comm;

import com.torlatro.haha.ui.passenger.AlphabetScrollBar;

class ActivityLetterScrollListener implements AlphabetScrollBar.OnTouchBarListener {
	final BaseSeperateFilterListActivity activity;

	ActivityLetterScrollListener(BaseSeperateFilterListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterSelected(int position, String letter) {
		int listPosition = activity.getLetterPosition(letter);
		if (listPosition != -1) {
			activity.listView.setSelection(listPosition);
		}

	}
}
