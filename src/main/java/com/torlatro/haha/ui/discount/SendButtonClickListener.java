/*
 * Send-button handler on the detail screen; it opens the grant confirmation dialog, which does
 * nothing while grantCount is 0.
 */
package com.torlatro.haha.ui.discount;

import android.view.View;

class SendButtonClickListener implements View.OnClickListener {
    final GrantCouponDetailActivity_ activity;

    SendButtonClickListener(GrantCouponDetailActivity_ grantCouponDetailActivity_) {
        activity = grantCouponDetailActivity_;
    }

    @Override
    public void onClick(View v) {
        activity.showGrantConfirm();
    }
}
