/*
 * Handles a failed language-list request for CommonLanguageFragment by hiding the progress bar and
 * letting BaseRequest show a toast for the error code.
 */
package com.torlatro.haha.ui.chat;

import android.view.View;

import com.torlatro.haha.api.BaseRequest;

class LanguageErrorListener implements BaseRequest.ErrorCallback {

	final CommonLanguageFragment fragment;

	LanguageErrorListener(CommonLanguageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(int code, String reason) {
		fragment.progressBar.setVisibility(View.GONE);
		// The empty layout replaces the list only when nothing is loaded, so items already shown
		// stay visible after a failed reload.
		if (fragment.adapter == null || fragment.adapter.getCount() <= 0) {
			fragment.listView.setVisibility(View.GONE);
			fragment.emptyLayout.setVisibility(View.VISIBLE);
		}
		if (!BaseRequest.showToastForCode(fragment.getActivity(), code, reason)) {

		}
	}

}
