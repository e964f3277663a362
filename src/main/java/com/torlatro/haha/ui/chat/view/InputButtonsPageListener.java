/*
 * Keeps the button pager's indicator in step with paging: each selected index highlights the
 * matching indicator, and scroll events are ignored.
 */
package com.torlatro.haha.ui.chat.view;

import android.support.v4.view.ViewPager;

class InputButtonsPageListener implements ViewPager.OnPageChangeListener {
	 final InputButtonsView inputButtonsView;

	 InputButtonsPageListener(InputButtonsView view) {
		this.inputButtonsView = view;
	}

	@Override
	public void onPageSelected(int index) {
		inputButtonsView.highlightIndicator(index);
	}

	@Override
	public void onPageScrolled(int mIndex, float mOffset, int mOffsetControl) {

	}

	@Override
	public void onPageScrollStateChanged(int pageIndex) {

	}
}
