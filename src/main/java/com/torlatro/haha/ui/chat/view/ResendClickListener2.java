package com.torlatro.haha.ui.chat.view;

import android.view.View;

class ResendClickListener2 implements View.OnClickListener {
	final BaseMessageView messageView;

	ResendClickListener2(BaseMessageView view) {
		messageView = view;
	}

	@Override
	public void onClick(View view) {
		messageView.clickListener.onResend(messageView.msgId);

	}
}
