/*
 * When the error mark is tapped, asks the message view's click listener to resend that message by
 * its id.
 */
package com.torlatro.haha.ui.chat.view;

import android.view.View;

class ResendMessageClickListener implements View.OnClickListener {
	final BaseMessageView messageView;

	ResendMessageClickListener(BaseMessageView view) {
		messageView = view;
	}

	@Override
	public void onClick(View view) {
		messageView.clickListener.onResend(messageView.msgId);

	}
}
