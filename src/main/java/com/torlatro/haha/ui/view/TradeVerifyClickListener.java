package com.torlatro.haha.ui.view;

import android.view.View;

/**
 * 下单提示框的“取消”：只关闭提示框
 */
class TradeVerifyClickListener implements View.OnClickListener {

	final DialogTradeVerifyView_ verifyView;

	TradeVerifyClickListener(DialogTradeVerifyView_ verifyView) {
		this.verifyView = verifyView;
	}

	@Override
	public void onClick(View v) {
		verifyView.notifyOk();
	}
}
