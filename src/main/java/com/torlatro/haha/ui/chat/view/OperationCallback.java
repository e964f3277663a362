/*
 * Result listener for a MemberRequestHelper order action on a QuoteNotifyView. Success passes the
 * host's msgId to onVerifyConfirmClick, and failure shows a short failure toast.
 */
package com.torlatro.haha.ui.chat.view;

import android.widget.Toast;

import com.torlatro.haha.util.MemberRequestHelper;

class OperationCallback implements MemberRequestHelper.OrderActionListener {

	final QuoteNotifyView host;

	OperationCallback(QuoteNotifyView h) {
		host = h;
	}

	@Override
	public void onSuccess() {
		host.clickListener.onVerifyConfirmClick(host.msgId);
	}

	@Override
	public void onFailure() {
		Toast.makeText(host.context, "操作失败", Toast.LENGTH_SHORT).show();
	}

}
