/*
 * When the attached dialog is cancelled, drops every queued request that the add-coupon activity
 * tagged with its static lock, so none of them delivers a response afterwards.
 */
package com.torlatro.haha.ui.discount;

import android.content.DialogInterface;

class AddCouponCancelListener implements DialogInterface.OnCancelListener {

    final AddCouponActivity activity;

    AddCouponCancelListener(AddCouponActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // 取消时取消网络请求
        activity.requestQueue.cancelAll(AddCouponActivity.lock);
    }
}
