/*
 * Toggles one point chip in its PointsSectionView by flipping the stored state for the point's
 * title and mirroring it on the chip. It then re-evaluates whether the add button is enabled.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class PointItemClickListener implements View.OnClickListener {

    final PointsSectionView owner;

    PointItemClickListener(PointsSectionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Relies on the clicked view being a CheckableTextView tagged with its Geo, as
        // createPointView sets it up.
        CheckableTextView c = (CheckableTextView) v;
        com.app.model.detail.Geo point = (com.app.model.detail.Geo) c.getTag();
        boolean v2 = !owner.isSelected(point);
        owner.selectedMap.put(point.getTitle(), v2);
        c.setChecked(v2);
        owner.updateAddButton();
    }

}
