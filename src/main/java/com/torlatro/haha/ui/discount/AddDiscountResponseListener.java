/*
 * Success listener for adding a discount: it hides loading, then treats a String payload as an
 * error message for the input field and any other payload as a Discount passed to deliverDiscount.
 */
package com.torlatro.haha.ui.discount;

import com.android.volley.Response;
import com.torlatro.haha.model.Discount;

class AddDiscountResponseListener implements Response.Listener<Object> {
	final AddDiscountDialog dialog;

	AddDiscountResponseListener(AddDiscountDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResponse(Object object) {
		dialog.hideLoading();

		if (object instanceof String) {
			String errorMsg = (String)object;
			dialog.input.setError(errorMsg);
		} else {
			Discount discount = (Discount) object;
			dialog.deliverDiscount(discount);
		}
	}
}
