package com.torlatro.haha.ui.view;

import com.torlatro.haha.util.MemberRequestHelper;
import com.torlatro.haha.util.ToastUtil;

/**
 * 车主不接待处理的预留订单（状态 8）的结果：同处理订单对话框里一样记为拒单
 */
class ReleaseOrderCallback implements MemberRequestHelper.OrderActionListener {

    final DriverOrderListItemView itemView;

    ReleaseOrderCallback(DriverOrderListItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onSuccess() {
        itemView.trade.setTrade_status(4);
        itemView.refreshAll();
        itemView.broadcastTradeChange();
    }

    @Override
    public void onFailure() {
        ToastUtil.show(itemView.getContext(), "拒绝接单失败!");
    }
}
