package com.torlatro.haha.ui.route;

import android.view.View;

/**
 * 点击建议价格：直接使用建议价格
 */
class SuggestPriceClickListener implements View.OnClickListener {

    final SetSeatPriceActivity_ activity;

    SuggestPriceClickListener(SetSeatPriceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.useSuggestPrice();
    }
}
