package com.torlatro.haha.ui.view;

import android.view.View;

/**
 * 直接付款面板的“确定”：提交付款订单
 */
class DirectDebitSecondClickListener implements View.OnClickListener {

	final DirectDebitView_ debitView;

	DirectDebitSecondClickListener(DirectDebitView_ debitView) {
		this.debitView = debitView;
	}

	@Override
	public void onClick(View v) {
		debitView.confirmOrder();
	}
}
