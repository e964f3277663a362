package com.torlatro.haha.ui.view;

/**
 * 直接付款的座位数变了：重算总价
 */
class SeatsValueChangeListener implements MinusEditAddView.OnValueChangeListener {

	final DirectDebitView debitView;

	SeatsValueChangeListener(DirectDebitView debitView) {
		this.debitView = debitView;
	}

	@Override
	public void onValueChange(int value) {
		debitView.updateAmountText();
	}
}
