/*
 * Reply handler for cancelling a trade in status 1. On success it sets status 5, redraws the
 * owning row and broadcasts the change. On failure it only shows a toast.
 */
package com.torlatro.haha.ui.view;

import com.torlatro.haha.util.MemberRequestHelper;
import com.torlatro.haha.util.ToastUtil;

class CancelAfterConfirmCallback implements MemberRequestHelper.OrderActionListener {
    private final PassengerOrderItemView owner;

    CancelAfterConfirmCallback(PassengerOrderItemView owner) {
        this.owner = owner;
    }

    public void onSuccess() {
        owner.trade.setTrade_status(5);
        owner.refresh();
        owner.sendTradeChangedBroadcast();
    }

    public void onFailure() {
        ToastUtil.show(owner.getContext(), "取消订单失败!");
    }
}
