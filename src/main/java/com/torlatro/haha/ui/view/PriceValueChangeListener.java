package com.torlatro.haha.ui.view;

/**
 * 直接付款的单价变了：重算总价
 */
class PriceValueChangeListener implements MinusEditAddView.OnValueChangeListener {

	final DirectDebitView debitView;

	PriceValueChangeListener(DirectDebitView debitView) {
		this.debitView = debitView;
	}

	@Override
	public void onValueChange(int value) {
		debitView.updateAmountText();
	}
}
