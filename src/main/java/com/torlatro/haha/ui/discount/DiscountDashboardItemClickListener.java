/*
 * Item click handler for the dashboard list: it pulls display fields from the clicked coupon and
 * passes them to CouponCache.showDiscountDetail.
 */
package com.torlatro.haha.ui.discount;

import android.view.View;
import android.widget.AdapterView;

import com.torlatro.haha.model.Coupon;
import com.torlatro.haha.model.Discount;
import com.torlatro.haha.model.GroupCoupon;

class DiscountDashboardItemClickListener implements AdapterView.OnItemClickListener {
	
	final DiscountDashboardActivity activity;
	DiscountDashboardItemClickListener(DiscountDashboardActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Coupon coupon = (Coupon) parent.getAdapter().getItem(position);

		// These fields start empty, so an item that is neither a Discount nor a GroupCoupon still
		// opens the detail view with blank text.
		String discount = "" ;
		String title = "" ;
		String desc = "" ;
		if(coupon instanceof Discount){
			discount = ((Discount) coupon).getActive_name();
			title = ((Discount) coupon).getActive_desc();
			desc = ((Discount) coupon).getDiscountUsedDesc();
		}else if(coupon instanceof GroupCoupon){
			// A GroupCoupon supplies no used-description here, so desc stays empty.
			discount = ((GroupCoupon) coupon).getGroup_name();
			title = ((GroupCoupon) coupon).getGroup_desc();
		}
		
		CouponCache.showDiscountDetail(activity,discount,title,desc);
	}
}
