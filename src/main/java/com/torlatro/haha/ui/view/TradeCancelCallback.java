/*
 * Result callback for cancelling a trade from a TradeItemView. On success it sets the trade status
 * to 3, rebinds the row and broadcasts the change. On failure it shows a toast.
 */
package com.torlatro.haha.ui.view;

import com.torlatro.haha.util.MemberRequestHelper;
import com.torlatro.haha.util.ToastUtil;

class TradeCancelCallback implements MemberRequestHelper.OrderActionListener {

	final TradeItemView itemView;
	
	TradeCancelCallback(TradeItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onSuccess() {
		itemView.trade.setTrade_status(3);
		itemView.bind();
		itemView.sendTradeChangeBroadcast();
	}

	@Override
	public void onFailure() {
		ToastUtil.show(itemView.getContext(), "取消订单失败!");
	}

}
