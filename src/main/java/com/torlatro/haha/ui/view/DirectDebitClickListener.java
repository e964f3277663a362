package com.torlatro.haha.ui.view;

import android.view.View;

/**
 * 直接付款面板的“取消”
 */
class DirectDebitClickListener implements View.OnClickListener {

	final DirectDebitView_ debitView;

	DirectDebitClickListener(DirectDebitView_ debitView) {
		this.debitView = debitView;
	}

	@Override
	public void onClick(View v) {
		debitView.notifyDismiss();
	}
}
