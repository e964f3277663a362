/*
 * Click handler that forwards each tap to increase on the MinusEditAddViewV2_ it was created with.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class MinusEditAddViewV2DecreaseClickListener implements android.view.View.OnClickListener {

	final MinusEditAddViewV2_ view;

	MinusEditAddViewV2DecreaseClickListener(MinusEditAddViewV2_ view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.increase();
	}
}
