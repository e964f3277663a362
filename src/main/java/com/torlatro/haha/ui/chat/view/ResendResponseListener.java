/*
 * Success handler for the cancelQuote request. It hides the loading dialog and reports the host's
 * msgId with typeInt, which is 1 or 2, to onVerifyResult; the response body itself is not read.
 */
package com.torlatro.haha.ui.chat.view;

import android.support.v4.app.FragmentActivity;

import com.android.volley.Response;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class ResendResponseListener implements Response.Listener<String> {

	final ResendClickListener host;
	final int typeInt;

	ResendResponseListener(ResendClickListener c, int t) {
		host = c;
		typeInt = t;
	}

	@Override
	public void onResponse(String response) {
		LoadingDialogUtils.dismissLoading((FragmentActivity) host.host.context);
		host.host.clickListener.onVerifyResult(host.host.msgId, typeInt);

	}

}
