/*
 * Error callback for loading the fragment's discount list: it ends the pull-to-refresh state, then
 * shows a fixed load-failure toast for status codes that BaseRequest does not toast itself.
 */
package com.torlatro.haha.ui.discount;

import com.torlatro.haha.api.BaseRequest;

class ChooseDiscountLoadErrorListener implements
		BaseRequest.ErrorCallback {
	
	final ChooseDiscountFragment fragment;
	ChooseDiscountLoadErrorListener(ChooseDiscountFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onError(int statusCode,String error) {
		fragment.discountList.onRefreshComplete();

		boolean unHandled = !BaseRequest.showToastForCode(fragment.getActivity(),
				statusCode, error);
		if (unHandled) {
			fragment.showToast("加载代金券失败");
		}
	}
}
