/*
 * Click listener that forwards an avatar tap to the owning LongRouteResultView's onAvatarClick,
 * which opens the driver's user info screen.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class LongRouteAvatarClickListener implements View.OnClickListener {
	final LongRouteResultView owner;
	
	LongRouteAvatarClickListener(LongRouteResultView longRouteResultView) {
		this.owner = longRouteResultView;
	}

	@Override
	public void onClick(View view) {
		owner.onAvatarClick();
	}
};
