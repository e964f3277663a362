/*
 * A FrameLayout that shows or hides its loadingView on request; GONE also removes it from layout,
 * unlike INVISIBLE.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class LoadingFrameLayout extends FrameLayout {
	View loadingView;

	public LoadingFrameLayout(Context context) {
		super(context);
	}

	public void setLoadingViewVisiable(boolean visiable) {
		loadingView.setVisibility(visiable ? VISIBLE : GONE);
	}

}
