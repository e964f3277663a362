/*
 * Click handler that opens TradeDetailActivity_ for the row's trade id with trade type User,
 * starting it from the row's activity. TradeItemView attaches this handler only for routes whose
 * type is not 4.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

import com.torlatro.haha.ui.trade.TradeDetailActivity;
import com.torlatro.haha.ui.trade.TradeDetailActivity_;

class TradeItemClickListener implements View.OnClickListener {

	final TradeItemView itemView;
	
	TradeItemClickListener(TradeItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		TradeDetailActivity_.builder(itemView.activity).putTradeId(itemView.trade.getTrade_id())
		.putTradeType(TradeDetailActivity.TradeType.User)
		.startActivity();
	}

	
}
