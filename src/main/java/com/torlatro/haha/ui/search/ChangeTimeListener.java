/*
 * Forwards the time bar's previous and next page callbacks to the search result activity it was
 * built with, which does the paging.
 */
package com.torlatro.haha.ui.search;

import com.torlatro.haha.ui.view.SearchChangeTimeView;

class ChangeTimeListener implements SearchChangeTimeView.OnChangeTimeListener {

	final BaseSearchResultActivity activity;

	ChangeTimeListener(BaseSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrevPage() {
		activity.prevPage();
	}

	@Override
	public void onNextPage() {
		activity.nextPage();
	}

}
