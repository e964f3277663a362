/*
 * Click handler that forwards each tap to increase on the MinusEditAddView_ it was created with.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class MinusEditAddViewIncreaseClickListener implements android.view.View.OnClickListener {

	final MinusEditAddView_ view;

	MinusEditAddViewIncreaseClickListener(MinusEditAddView_ view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.increase();
	}
}
