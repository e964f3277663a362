package com.torlatro.haha.ui.view;

import android.view.View;

/**
 * 订单消息里一天的“接受”
 */
class DetailLineAcceptClickListener implements View.OnClickListener {

	final TradeMsgDetailLineView lineView;

	DetailLineAcceptClickListener(TradeMsgDetailLineView lineView) {
		this.lineView = lineView;
	}

	@Override
	public void onClick(View v) {
		lineView.accept();
	}
}
