/*
 * Copies each picker value into the detail screen's grantCount and refreshes the send button, so a
 * value of 0 disables sending.
 */
package com.torlatro.haha.ui.discount;

import com.torlatro.haha.ui.view.MinusEditAddView;

class MinusAddValueListener implements MinusEditAddView.OnValueChangeListener {
    final GrantCouponDetailActivity activity;

    MinusAddValueListener(GrantCouponDetailActivity grantCouponDetailActivity) {
        activity = grantCouponDetailActivity;
    }

    @Override
    public void onValueChange(int value) {
        activity.grantCount = value;
        activity.updateSendButton();
    }
}
