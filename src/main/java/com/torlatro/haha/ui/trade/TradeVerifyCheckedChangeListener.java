package com.torlatro.haha.ui.trade;

import android.widget.CompoundButton;

class TradeVerifyCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final TradeVerifyActivity_ activity;

    TradeVerifyCheckedChangeListener(TradeVerifyActivity_ tradeverifyactivity_) {
        this.activity = tradeverifyactivity_;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        activity.getPageName();
    }
}
