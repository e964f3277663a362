/*
 * Error callback for adding a discount: it hides the dialog's loading state, and if
 * BaseRequest.showToastForCode reports the code as unhandled, it shows the message as the input
 * field's error.
 */
package com.torlatro.haha.ui.discount;

import com.torlatro.haha.api.BaseRequest;

class AddDiscountErrorListener implements BaseRequest.ErrorCallback {
	
	final AddDiscountDialog dialog;
	
	AddDiscountErrorListener(AddDiscountDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onError(int statusCode,String error) {
		dialog.hideLoading();

		boolean unHandled = !BaseRequest.showToastForCode(dialog.getActivity(),
				statusCode, error);
		if (unHandled) {
			dialog.input.setError(error);
		}
	}
}
