/*
 * Forwards a click on an adapter item to the fragment's listener, passing the clicked view.
 * Position and id are ignored, and nothing happens while the listener is null.
 */
package com.torlatro.haha.ui.chat;

import android.view.View;
import android.widget.AdapterView;

class InputButtonItemClickListener implements AdapterView.OnItemClickListener {

	final InputButtonFragment fragment;

	InputButtonItemClickListener(InputButtonFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (this.fragment.listener != null) {
			this.fragment.listener.onButtonClick(view);
		}
	}

}
