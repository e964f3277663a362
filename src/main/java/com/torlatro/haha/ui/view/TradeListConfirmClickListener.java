package com.torlatro.haha.ui.view;

import android.view.View;

/**
 * 乘客订单的“确认上车”
 */
class TradeListConfirmClickListener implements View.OnClickListener {

	final TradeListItemView itemView;

	TradeListConfirmClickListener(TradeListItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		itemView.showConfirmDialog();
	}
}
