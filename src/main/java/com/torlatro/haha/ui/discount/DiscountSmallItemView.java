/*
 * Compact row for one Discount. It has a minimum height of 58dp, no subtitle, and shows the amount
 * truncated to a whole number. bind stores the discount and redraws. DiscountSmallItemView_
 * assigns the TextViews after inflation, so bind must come after that.
 */
package com.torlatro.haha.ui.discount;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlatro.haha.model.Discount;

public class DiscountSmallItemView extends RelativeLayout {

    TextView titleText;

    TextView subtitleText;

    TextView detailText;

    TextView moneyText;

    TextView stateText;

    private Discount discount;

    public DiscountSmallItemView(Context context) {
        this(context, null);


    }

    /**
     * Rounds 58dp to pixels by adding 0.5 before the int cast: density 1.5 gives 87.5, which
     * becomes 87, and density 2.0 gives 116.5, which becomes 116.
     */
    public DiscountSmallItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 58dp converted to pixels
        setMinimumHeight((int) (this.getResources().getDisplayMetrics().density * 58 + 0.5f));
    }

    /**
     * Unlike DiscountItemView, the state label is always filled here.
     */
    private void refreshViews() {
        subtitleText.setVisibility(View.GONE);
        titleText.setText(discount.getText_a());
        detailText.setText(discount.getText_c());
        // The int cast drops the fraction instead of rounding, so a value of 12.9 shows as 12元.
        int amount = (int) discount.getDiscount_value();
        moneyText.setText(amount + "元");
        stateText.setText(discount.getDiscountUsedDesc());

    }

    public void bind(Discount discount) {
        this.discount = discount;
        refreshViews();
    }

    public Discount getDiscount() {
        return discount;
    }

}
