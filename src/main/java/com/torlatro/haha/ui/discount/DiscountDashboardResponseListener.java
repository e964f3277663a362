/*
 * Handles each loaded coupon page for the dashboard: it closes loading and the hide timer,
 * refreshes the header and the activity result on the first page, then appends the page's
 * discounts and updates paging.
 */
package com.torlatro.haha.ui.discount;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torlatro.haha.R;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.MoneyFormatter;

class DiscountDashboardResponseListener implements
		Response.Listener<CouponCache> {
	
	final DiscountDashboardActivity activity;
	
	DiscountDashboardResponseListener(DiscountDashboardActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResponse(CouponCache cache) {
		
		LoadingDialogUtils.dismissLoading(activity);
		activity.cancelHideTimer();
		// Only the first page resets the list, sets the formatted discount rate in the money text
		// and adds the group coupons, which therefore sit above every discount.
		if (cache.getPageIndex() == 1) {
			activity.coupons.clear();
			
			String discountRate = MoneyFormatter.format(cache
					.getDiscountRate());
			
			activity.moneyText.setText(activity.getResources().getString(R.string.count_yuan, discountRate));

			activity.updateDiscountAmount(cache.getDiscountRate());
			
			//keep discount rate
			Intent intent = new Intent();
			intent.putExtra("haha_extra_data", discountRate);
			activity.coupons.addAll(cache.getGroupCoupons());
			// The formatted rate is returned to the caller as the haha_extra_data extra.
			activity.setResult(Activity.RESULT_OK, intent);
		}

	
		if (cache.isFull()) {
			cache.nextPage();
		} else {
			activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
		}

		activity.coupons.addAll(cache.getDiscounts());
		activity.adapter.notifyDataSetChanged();
	}

}
