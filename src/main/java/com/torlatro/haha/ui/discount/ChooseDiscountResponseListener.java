/*
 * Success listener for a discount request from ChooseDiscountFragment: it hides loading, toasts a
 * String payload as an error message, and otherwise casts the payload to Discount for
 * deliverDiscount.
 */
package com.torlatro.haha.ui.discount;

import com.android.volley.Response;
import com.torlatro.haha.model.Discount;

class ChooseDiscountResponseListener implements
		Response.Listener<Object> {
	
	final ChooseDiscountFragment fragment;
	
	ChooseDiscountResponseListener(ChooseDiscountFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onResponse(Object object) {
		
		fragment.hideLoading();

		if (object instanceof String) {
			String errorMsg = (String)object;
			fragment.showToast(errorMsg);
		} else {
			Discount discount = (Discount) object;
			
			fragment.deliverDiscount(discount);
		}

	}
}
