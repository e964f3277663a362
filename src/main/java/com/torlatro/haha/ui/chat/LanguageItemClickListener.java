/*
 * Passes the tapped adapter item to the fragment's onLanguageSelected. Items that are not Strings
 * are ignored, and so are clicks while the listener is null.
 */
package com.torlatro.haha.ui.chat;

import android.view.View;
import android.widget.AdapterView;

class LanguageItemClickListener implements AdapterView.OnItemClickListener {

	final CommonLanguageFragment fragment;

	LanguageItemClickListener(CommonLanguageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		if (item instanceof String) {
			if (this.fragment.listener != null) {
				this.fragment.listener.onLanguageSelected((String) item);
			}
		}
	}

}
