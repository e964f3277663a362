package com.torlatro.haha.ui.view;

import android.view.View;

/**
 * 乘客订单的“评价车主”
 */
class TradeListRateClickListener implements View.OnClickListener {

	final TradeListItemView itemView;

	TradeListRateClickListener(TradeListItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		itemView.openScoreActivity();
	}
}
