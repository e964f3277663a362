/*
 * Row view for one Discount, with title, subtitle, detail, amount and an optional used-state
 * label. bind stores the discount and the hide flag, then redraws. DiscountItemView_ assigns the
 * TextViews after inflation, so bind must come after that.
 */
package com.torlatro.haha.ui.discount;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.Discount;
import com.torlatro.haha.util.MoneyFormatter;

public class DiscountItemView extends LinearLayout {

    private Discount discount;

    TextView titleText;

    TextView subtitleText;

    TextView detailText;

    TextView moneyText;

    TextView stateText;


    /**
     * When true, the state label is set to GONE so it takes no space.
     */
    private boolean hideState = false;

    public DiscountItemView(Context context) {
        this(context, null);

    }

    public DiscountItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs discount and all five views to be non-null. The amount goes through MoneyFormatter and
     * is then passed as the argument of the count_yuan string resource.
     */
    private void refreshViews() {
        titleText.setText(discount.getText_a());

        titleText.setTextColor(getGiveTextColor());

        subtitleText.setText(discount.getText_b());
        detailText.setText(discount.getText_c());

        String amountText = MoneyFormatter.format(discount.getDiscount_value());

        moneyText.setText(getResources().getString(R.string.count_yuan, amountText));
        moneyText.setTextColor(getGiveTextColor());

        if (!hideState) {
            stateText.setVisibility(View.VISIBLE);
            stateText.setText(discount.getDiscountUsedDesc());
        } else {
            stateText.setVisibility(View.GONE);
        }
    }

    /**
     * Orange when discount_used is 0, grey for any other value. The title and amount share this
     * color.
     */
    int getGiveTextColor() {


        return discount.getDiscount_used() == 0 ? getResources().getColor(R.color.haha_orange) :
                getResources().getColor(R.color.grey_lv1);

    }

    public void bind(Discount discount, boolean hideState) {
        this.discount = discount;
        this.hideState = hideState;
        refreshViews();
    }

    public Discount getDiscount() {
        return discount;
    }
}
