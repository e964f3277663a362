package com.torlatro.haha.ui.view;

import android.view.View;

/**
 * 下单提示框的“确定”：记下“不再提示”，继续下单
 */
class TradeVerifyCancelListener implements View.OnClickListener {

	final DialogTradeVerifyView_ verifyView;

	TradeVerifyCancelListener(DialogTradeVerifyView_ verifyView) {
		this.verifyView = verifyView;
	}

	@Override
	public void onClick(View v) {
		verifyView.notifyCancel();
	}
}
