/*
 * Handles each loaded coupon page for ChooseDiscountFragment, appending its discounts and updating
 * paging.
 */
package com.torlatro.haha.ui.discount;

import android.view.View;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChooseDiscountPageListener implements
		Response.Listener<CouponCache> {
	
	final ChooseDiscountFragment fragment;
	
	ChooseDiscountPageListener(ChooseDiscountFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onResponse(CouponCache cache) {
		// The first page shows the list, hides the loading view and clears old items, so a reload
		// replaces them rather than adding to them.
		if (cache.getPageIndex() == 1) {

			fragment.discountList.setVisibility(View.VISIBLE);
			fragment.loadingView.setVisibility(View.GONE);
			fragment.discounts.clear();

		}

		fragment.discountList.onRefreshComplete();

		// A full page advances the cache for the next pull-up; a short page disables pulling.
		if (cache.isFull()) {
			cache.nextPage();
		} else {
			fragment.discountList.setMode(PullToRefreshBase.Mode.DISABLED);
		}

		fragment.discounts.addAll(cache.getDiscounts());
		fragment.adapter.notifyDataSetChanged();
	}

}
