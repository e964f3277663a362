/*
 * List row showing one group coupon: title, group name, remaining count, total price, validity
 * text and a last-item marker. bind stores the coupon and the mode, then refreshes all seven
 * views. In give mode, coupons whose is_group is 0 get a grey title and price and a visible status
 * label; all others use orange. The view fields are filled by the subclass after inflation, so
 * bind must not be called before that has happened.
 */
package com.torlatro.haha.ui.discount;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.util.MoneyFormatter;
import com.torlatro.haha.model.GroupCoupon;

public class GroupCouponItemView extends LinearLayout {

    TextView title;
    TextView status;
    TextView valid_date;
    TextView group_name;
    View lastFlag;
    TextView num;
    TextView money;

    private GroupCoupon coupon;
    private boolean isGiveMode = false;

    public GroupCouponItemView(Context context) {
        this(context, null);

    }

    public GroupCouponItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The marker's visibility follows the coupon's isLast flag on every bind, so recycled rows do
     * not keep a stale marker.
     */
    private void updateLastFlag() {
        if (coupon.isLast()) {
            lastFlag.setVisibility(VISIBLE);
        } else {
            lastFlag.setVisibility(GONE);
        }
    }

    private void updateViews() {
        title.setText(coupon.getText_a());
        title.setTextColor(getGiveTextColor());

        group_name.setText(coupon.getGroup_name());

        num.setText(getResources().getString(R.string.count_zhang,
                String.valueOf(coupon.getGroup_discount_count())));

        String moneyText = MoneyFormatter.format(coupon.getTotal_price());
        money.setText(getResources().getString(R.string.count_yuan, moneyText));
        money.setTextColor(getGiveTextColor());

        valid_date.setText(coupon.getText_c());

        // The status label shows only in give mode for non-group coupons, matching the grey colour
        // chosen in getGiveTextColor.
        if (isGiveMode && coupon.getIs_group() == 0) {
            status.setVisibility(VISIBLE);
        } else {
            status.setVisibility(GONE);
        }

        updateLastFlag();
    }

    public void bind(GroupCoupon coupon, boolean isGiveMode) {
        this.coupon = coupon;
        this.isGiveMode = isGiveMode;
        updateViews();
    }

    int getGiveTextColor() {
        return isGiveMode && coupon.getIs_group() == 0
                ? getResources().getColor(R.color.grey_lv1)
                : getResources().getColor(R.color.haha_orange);
    }
}
