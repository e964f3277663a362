/*
 * Calls getPageName on the verify activity whenever the watched button changes state; the new
 * checked value is not passed on.
 */
package com.torlatro.haha.ui.trade;

import android.widget.CompoundButton;

class TradeVerifyCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final TradeVerifyActivity_ activity;

    TradeVerifyCheckedChangeListener(TradeVerifyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        activity.getPageName();
    }
}
