/*
 * Click handler that forwards each tap to decrease on the MinusEditAddView_ it was created with.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class MinusEditAddViewDecreaseClickListener implements android.view.View.OnClickListener {

	final MinusEditAddView_ view;

	MinusEditAddViewDecreaseClickListener(MinusEditAddView_ view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.decrease();
	}
}
