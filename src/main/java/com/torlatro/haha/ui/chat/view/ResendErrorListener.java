/*
 * Error handler for the cancelQuote request. It hides the loading dialog and reaches the
 * QuoteNotifyView through the click listener's host. It lets BaseRequest.showToastForCode handle
 * the code first.
 */
package com.torlatro.haha.ui.chat.view;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class ResendErrorListener implements BaseRequest.ErrorCallback {

	final ResendClickListener host;

	ResendErrorListener(ResendClickListener h) {
		host = h;

	}

	@Override
	public void onError(int code, String error) {
		LoadingDialogUtils.dismissLoading((FragmentActivity)host.host.context);
		// When BaseRequest shows nothing, code 18013 reports onVerifyRejectClick and 18012 reports
		// onVerifyDenyClick. A toast with the error text then follows for every such code.
		if (!BaseRequest.showToastForCode(host.host.getContext(), code, error)) {
			if (code == 18013) {
					host.host.clickListener.onVerifyRejectClick(host.host.msgId);
				} else if (code == 18012) {
					host.host.clickListener.onVerifyDenyClick(host.host.msgId);
				}
			Toast.makeText(host.host.getContext(), error, Toast.LENGTH_SHORT).show();
		}
	}
}
