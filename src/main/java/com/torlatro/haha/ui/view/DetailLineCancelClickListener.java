package com.torlatro.haha.ui.view;

import android.view.View;

/**
 * 订单消息里一天的“拒绝”
 */
class DetailLineCancelClickListener implements View.OnClickListener {

	final TradeMsgDetailLineView lineView;

	DetailLineCancelClickListener(TradeMsgDetailLineView lineView) {
		this.lineView = lineView;
	}

	@Override
	public void onClick(View v) {
		lineView.cancel();
	}
}
