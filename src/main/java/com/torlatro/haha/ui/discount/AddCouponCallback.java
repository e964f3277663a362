/*
 * Error callback for an add-coupon request: it closes the given progress dialog first, then passes
 * the status code and message to the activity's handleError.
 */
package com.torlatro.haha.ui.discount;

import android.app.ProgressDialog;

import com.torlatro.haha.api.BaseRequest;

class AddCouponCallback implements BaseRequest.ErrorCallback {
	
	final AddCouponActivity activity;
	final ProgressDialog progressDialog;
	
	AddCouponCallback(AddCouponActivity activity,ProgressDialog progressDialog){
		this.activity = activity;
		this.progressDialog = progressDialog;
	}
	@Override
	public void onError(int statusCode,String error) {
		activity.dismissProgress(progressDialog);
		activity.handleError(statusCode,error);
	}
}
