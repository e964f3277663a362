/*
 * Item click handler for the choose-discount list: it fetches the clicked row's item from the
 * adapter and passes it to the fragment's useDiscount.
 */
package com.torlatro.haha.ui.discount;

import android.view.View;
import android.widget.AdapterView;

import com.torlatro.haha.model.Discount;

class ChooseDiscountItemClickListener implements AdapterView.OnItemClickListener {
	
	final ChooseDiscountFragment fragment;
	ChooseDiscountItemClickListener(ChooseDiscountFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// This cast fails unless the adapter holds Discount items.
		Discount discount = (Discount) parent.getAdapter().getItem(position);
		fragment.useDiscount(discount);
	}
}
