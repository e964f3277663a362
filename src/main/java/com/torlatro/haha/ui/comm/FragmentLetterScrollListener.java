/*
 * Scrolls the fragment's list to the first row for a letter picked on the alphabet scroll bar.
 */
package com.torlatro.haha.ui.comm;

import com.torlatro.haha.ui.passenger.AlphabetScrollBar;

class FragmentLetterScrollListener implements AlphabetScrollBar.OnTouchBarListener {

	final BaseSeperateFilterListFragment fragment;

	FragmentLetterScrollListener(BaseSeperateFilterListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLetterSelected(int index, String letter) {
		int position = fragment.getLetterPosition(letter);
		// getLetterPosition returns -1 when no row starts with that letter, and the list then
		// stays where it is.
		if (position != -1) {
			fragment.listView.setSelection(position);
		}
	}

}
