/*
 * Click handler that calls addDiscount on the ChooseDiscountFragment_ it holds, each time it is
 * clicked.
 */
package com.torlatro.haha.ui.discount;

import android.view.View;

class ChooseDiscountRetryListener implements View.OnClickListener{
	final ChooseDiscountFragment_ fragment;
	ChooseDiscountRetryListener(ChooseDiscountFragment_ fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.addDiscount();
	}
}
