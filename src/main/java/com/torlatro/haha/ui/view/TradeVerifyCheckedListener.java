package com.torlatro.haha.ui.view;

import android.widget.CompoundButton;

/**
 * 下单提示框的“不再提示”
 */
class TradeVerifyCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final DialogTradeVerifyView_ verifyView;

	TradeVerifyCheckedListener(DialogTradeVerifyView_ verifyView) {
		this.verifyView = verifyView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		verifyView.onPromptChecked(buttonView, isChecked);
	}
}
