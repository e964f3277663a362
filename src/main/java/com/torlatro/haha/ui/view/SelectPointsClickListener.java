/*
 * Click listener that reads the selected points from the clicked view's parent section and passes
 * them to the owner's selection listener.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class SelectPointsClickListener implements View.OnClickListener {

	final RecommendPointsView owner;

	SelectPointsClickListener(RecommendPointsView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		final PointsSectionView section = (PointsSectionView) v.getParent();
		// When no selection listener has been set, the click is ignored.
		if (owner.selectionListener != null) {
			owner.selectionListener.onSelectionChanged(section.getSelectedPoints());
		}
	}
};
