/*
 * Handles taps on the grant-coupon list, branching on the tapped item's runtime type. A Discount
 * opens a confirmation dialog naming the chat, whose OK and cancel handlers either give the
 * discount or just close. A GroupCoupon whose is_group is non-zero opens the group detail screen
 * for the chat's user, and any other item is ignored.
 */
package com.torlatro.haha.ui.discount;

import android.view.View;
import android.widget.AdapterView;

import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.model.Coupon;
import com.torlatro.haha.model.Discount;
import com.torlatro.haha.model.GroupCoupon;
import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;

class CouponItemClickListener implements AdapterView.OnItemClickListener
    {
        final GrantCouponActivity activity;

        CouponItemClickListener(GrantCouponActivity grantCouponActivity)
        {
            activity = grantCouponActivity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id)
        {
            // The adapter holds mixed Coupon subtypes, so the item is cast to the common type
            // before the code checks which one it is.
            Coupon co = (Coupon) parent.getAdapter().getItem(position);
            if (co instanceof Discount)
            {
                // 赠送代金券
                HaHaBaseDialog dialog = HaHaBaseDialog_.builder()
                        .setContent("确定赠送代金券给："+ChatUtils.getChatTitle(activity.chat)).setOkButtonText("确定")
                        .setCancelButtonText("取消").build();
                dialog.setOkListener(new GiveDiscountConfirmListener(this, dialog, co));
                dialog.setCancelListener(new CancelDialogClickListener(
                        this, dialog));

                DialogUtils.showDialog(activity, dialog, "grantCoupon");

            } else if (co instanceof GroupCoupon)
            {
                GroupCoupon coupon = (GroupCoupon) co;
                // Group coupons with is_group equal to 0 do nothing on tap; GroupCouponItemView
                // also greys these out in give mode.
                if (coupon.getIs_group() != 0)
                {
                    GrantCouponDetailActivity_
                            .createIntentBuilder(activity)
                            .withFkUserId(activity.chat.getUser_id())
                            .withGroupCoupon(coupon).start();

                }
            }

        }
    }
