/*
 * Toggles the whole recommend-points panel between collapsed and expanded. The section container
 * and collapse view change together, the expand icon is swapped to match, and the owner
 * re-measures its placeholder.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

import com.torlatro.haha.R;

class ExpandToggleClickListener implements View.OnClickListener {

    final RecommendPointsView owner;

    ExpandToggleClickListener(RecommendPointsView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only the section container's visibility decides the direction; collapseView just follows
        // it and is never checked.
        if (owner.sectionContainer.getVisibility() == View.VISIBLE) {
            owner.sectionContainer.setVisibility(View.GONE);
            owner.collapseView.setVisibility(View.GONE);
            owner.expandIcon.setImageResource(R.drawable.ic_expand);
        } else {
            owner.sectionContainer.setVisibility(View.VISIBLE);
            owner.collapseView.setVisibility(View.VISIBLE);
            owner.expandIcon.setImageResource(R.drawable.ic_collapse);
        }
        // Runs on both branches because the container's shown height changes either way.
        owner.resetPlaceholder();
    }
}
