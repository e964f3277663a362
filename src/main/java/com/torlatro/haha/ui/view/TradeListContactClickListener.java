package com.torlatro.haha.ui.view;

import android.view.View;

/**
 * 乘客订单的“联系车主”：发消息或打电话
 */
class TradeListContactClickListener implements View.OnClickListener {

	final TradeListItemView itemView;

	TradeListContactClickListener(TradeListItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		itemView.showUserInfoDialog();
	}
}
