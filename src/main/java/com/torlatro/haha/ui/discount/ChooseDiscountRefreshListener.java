/*
 * Pull-to-refresh listener for the choose-discount list: pulling down does nothing, while pulling
 * up calls the fragment's loadDiscounts.
 */
package com.torlatro.haha.ui.discount;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChooseDiscountRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	final ChooseDiscountFragment fragment;
	
	ChooseDiscountRefreshListener(ChooseDiscountFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadDiscounts();
	}

}
