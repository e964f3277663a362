/*
 * Handles the add-coupon request's reply: it hides the progress dialog and empties the coupon
 * input field, then shows a success toast when the result is null, or otherwise shows the returned
 * text as the toast.
 */
package com.torlatro.haha.ui.discount;

import android.app.ProgressDialog;

import com.android.volley.Response;

class AddCouponResponseListener implements Response.Listener<String> {
    final AddCouponActivity activity;
    final ProgressDialog dialog;

    AddCouponResponseListener(AddCouponActivity addCouponActivity, ProgressDialog dialog) {
        activity = addCouponActivity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String result) {
        activity.dismissProgress(dialog);

        activity.couponInput.getEdit_input().setText("");

        if (result == null) {
            activity.showLongToast("添加代金券成功");
        } else {
            activity.showLongToast(result);
        }
    }
}
