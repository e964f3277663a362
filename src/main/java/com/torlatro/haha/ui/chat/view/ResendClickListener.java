/*
 * Click handler on a QuoteNotifyView that shows a loading dialog and queues a
 * PassengerRouteApi.cancelQuote request. Both the response and error listeners hold this listener
 * and reach the view through its host field.
 */
package com.torlatro.haha.ui.chat.view;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.volley.RequestQueue;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.api.PassengerRouteApi;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class ResendClickListener implements View.OnClickListener {

	final QuoteNotifyView host;
	final int systemType;

	ResendClickListener(QuoteNotifyView h, int st) {
		host = h;
		systemType = st;
	}

	@Override
	public void onClick(View v) {
		LoadingDialogUtils.showLoading((FragmentActivity) host.context);
		RequestQueue queue = HahaApplication.getInstance().getRequestQueue();
		// typeInt is 2 when the host's systemType is 36 and 1 otherwise; the same value goes to
		// the request and to ResendResponseListener.
		int typeInt = 1;

		if (host.systemType == 36) {
			typeInt = 2;
		}
		// The first argument is the systemType given to this listener's constructor, while typeInt
		// was chosen from the host's systemType.
		queue.add(PassengerRouteApi.cancelQuote(systemType, typeInt, new ResendResponseListener(this,typeInt),
				new ResendErrorListener(this)));
	}

}
