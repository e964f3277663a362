package com.torlatro.haha.ui.view;

import android.view.View;

/**
 * 乘客订单的“取消订单”
 */
class TradeListCancelClickListener implements View.OnClickListener {

	final TradeListItemView itemView;

	TradeListCancelClickListener(TradeListItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		itemView.cancelTrade();
	}
}
