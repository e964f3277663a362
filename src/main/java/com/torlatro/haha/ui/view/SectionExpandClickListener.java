/*
 * Toggles one PointsSectionView inside a RecommendPointsView. A click on an expanded section
 * collapses it. Otherwise the clicked section is expanded, every other section in owner.items is
 * collapsed, and each state is recorded in selectedMap by data id.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class SectionExpandClickListener implements View.OnClickListener {

	final RecommendPointsView owner;

	SectionExpandClickListener(RecommendPointsView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Assumes the clicked view is a direct child of a PointsSectionView; any other parent
		// makes this cast throw.
		final PointsSectionView section = (PointsSectionView) v.getParent();
		int date = section.getDataId();
		if (owner.isExpanded(date)) {
			section.setExpand(false);

			owner.selectedMap.put(date, false);
		} else {
			// expand only the clicked section and collapse all others
			for (PointsSectionView item : owner.items) {
				boolean val = (date == item.getDataId()) ? true : false;
				item.setExpand(val);
				owner.selectedMap.put(item.getDataId(), val);
			}
		}

		// Runs after every toggle so the placeholder height can follow the changed section sizes.
		owner.resetPlaceholder();
	}

};
