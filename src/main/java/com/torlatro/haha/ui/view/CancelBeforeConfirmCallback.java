/*
 * Reply handler for cancelling a trade in status 0. On success it sets status 3, then refresh
 * redraws the row and the broadcast signals the change. On failure it only shows a toast.
 */
package com.torlatro.haha.ui.view;

import com.torlatro.haha.util.MemberRequestHelper;
import com.torlatro.haha.util.ToastUtil;

class CancelBeforeConfirmCallback implements MemberRequestHelper.OrderActionListener {
	private final PassengerOrderItemView owner;

	CancelBeforeConfirmCallback(PassengerOrderItemView owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		owner.trade.setTrade_status(3);
		owner.refresh();
		owner.sendTradeChangedBroadcast();
	}

	@Override
	public void onFailure() {
		ToastUtil.show(owner.getContext(), "取消订单失败!");
	}
}
