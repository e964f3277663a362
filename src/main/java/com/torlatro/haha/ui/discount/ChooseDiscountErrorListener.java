/*
 * Error callback for a discount request from ChooseDiscountFragment: it hides loading and lets
 * BaseRequest toast known status codes, and otherwise toasts the raw error message itself.
 */
package com.torlatro.haha.ui.discount;

import com.torlatro.haha.api.BaseRequest;

class ChooseDiscountErrorListener implements BaseRequest.ErrorCallback {
	
	final ChooseDiscountFragment fragment;
	
	ChooseDiscountErrorListener(ChooseDiscountFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onError(int statusCode,String error) {
		fragment.hideLoading();

		boolean unHandled = !BaseRequest.showToastForCode(fragment.getActivity(),
				statusCode, error);
		if (unHandled) {
			fragment.showToast(error);
		}
	}
}
