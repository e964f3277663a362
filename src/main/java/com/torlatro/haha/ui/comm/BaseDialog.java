/*
 * Base dialog fragment that takes the application's request queue on attach, tags its requests
 * with itself and cancels them on detach. Loading dialogs and toasts are shown only while
 * isActivityAlive confirms an attached activity.
 */
package com.torlatro.haha.ui.comm;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.torlatro.haha.R;
import com.torlatro.haha.HahaApplication;

public class BaseDialog extends DialogFragment {
	
	protected RequestQueue requestQueue;
	
	protected void showLoadingRes(int resId) {
		if (isActivityAlive()) {
			LoadingDialogUtils.showLoading(getActivity(), resId);
		}
	}
	
	/**
	 * Callable only after onAttach, which sets the queue; onDetach cancels every request tagged
	 * this way.
	 */
	protected void addRequest(Request request) {
		request.setTag(this);
		requestQueue.add(request);
    }

    public void addRequest(Request request, Object tag) {
        request.setTag(tag);
        requestQueue.add(request);
    }
	
	public void showToast(String text) {
		if (isActivityAlive()) {
			Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
		}
	}
	
	protected void showLoadingText(String text, boolean cancelable) {
		if (isActivityAlive()) {
			LoadingDialogUtils.showLoading(getActivity(), text, cancelable);
		}
	}
	
	protected void showMessage(String message) {
		showLoadingText(message, true);
	}
	
	/**
	 * Guards the UI helpers, so calls made after the dialog has left its activity do nothing.
	 */
	protected boolean isActivityAlive() {
		return getActivity() != null && !isDetached() && isAdded();
	}

	protected void showLoading() {
		if (isActivityAlive()) {
			LoadingDialogUtils.showLoading(getActivity());
		}
	}

    public void hideLoading() {
    	if (isActivityAlive()) {
    		LoadingDialogUtils.dismissLoading(getActivity());

    	}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		HahaApplication app = (HahaApplication) activity.getApplication();
		requestQueue = app.getRequestQueue();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Draws without the default frame and uses the app's HaHaDialog style.
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.HaHaDialog);
	}
	
	@Override
	public void onDetach() {
		// Cancelling before super.onDetach stops queued responses from reaching a dialog that no
		// longer has an activity.
		requestQueue.cancelAll(this);
		super.onDetach();

	}
}
