/*
 * One-shot pre-draw hook that sizes the owner's placeholder view to fill the height left between
 * its header and footer spacers.
 */
package com.torlatro.haha.ui.view;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class ExpandHeightListener implements ViewTreeObserver.OnPreDrawListener {

	final RecommendPointsView owner;

	ExpandHeightListener(RecommendPointsView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onPreDraw() {
		// Unregisters itself from the section container's observer first, so the height is set on
		// this pass only and not on every frame.
		owner.sectionContainer.getViewTreeObserver().removeOnPreDrawListener(this);
		ViewGroup.LayoutParams lp = owner.placeholder.getLayoutParams();
		// Owner height minus both spacers plus half the padding, e.g. 800 - 100 - 60 + 24 / 2 =
		// 652 px.
		lp.height = owner.getMeasuredHeight() - owner.headerSpacer.getMeasuredHeight() - owner.footerSpacer.getMeasuredHeight() + owner.padding / 2;
		owner.placeholder.setLayoutParams(lp);
		// Returning false cancels this draw pass, so the next pass draws with the new placeholder
		// height.
		return false;
	}

};
