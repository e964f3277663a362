/*
 * Click handler that, on every click, calls getPageName on the AddCouponActivity_ it was built
 * with.
 */
package com.torlatro.haha.ui.discount;

import android.view.View;

class AddCouponButtonListener implements View.OnClickListener {
	final AddCouponActivity_ activity;
	AddCouponButtonListener(AddCouponActivity_ activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.getPageName();
	}
}
