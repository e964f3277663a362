/*
 * Hides loading and reports success to the fragment's callback only if one is set; the Integer
 * response is not read.
 */
package com.torlatro.haha.ui.user;

import com.android.volley.Response;

class UpdatePasswordSuccessListener implements Response.Listener<Integer> {

	final UpdatePasswordFragment fragment;

	UpdatePasswordSuccessListener(UpdatePasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Integer response) {
		fragment.hideLoading();
		if (fragment.callback != null) {
			fragment.callback.onSuccess();
		}
	}
}
