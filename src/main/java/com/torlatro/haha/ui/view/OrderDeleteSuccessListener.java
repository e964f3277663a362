package com.torlatro.haha.ui.view;

import com.android.volley.Response;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.ToastUtil;

/**
 * 乘客删除订单成功：从列表里去掉
 */
class OrderDeleteSuccessListener implements Response.Listener<String> {

	final PassengerOrderItemView itemView;

	OrderDeleteSuccessListener(PassengerOrderItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onResponse(String result) {
		LoadingDialogUtils.dismissLoading(itemView.activity);
		ToastUtil.show(itemView.getContext(), "删除成功");
		if (itemView.mDeleteListener != null) {
			itemView.mDeleteListener.onTradeDelete(itemView.trade);
		}
	}
}
