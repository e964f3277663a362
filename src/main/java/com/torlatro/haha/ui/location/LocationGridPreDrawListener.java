/*
 * Fills the hot-locations grid once its width is known: three equal cell widths from the grid
 * width minus padding and the two inner margins, then one cell per location.
 */
package com.torlatro.haha.ui.location;

import android.view.ViewTreeObserver;

class LocationGridPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ChooseLocationActivity activity;

    LocationGridPreDrawListener(ChooseLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        activity.hotLocationsGrid.getViewTreeObserver().removeOnPreDrawListener(this);

        // With more than nine entries, the ninth slot becomes a "more" cell and the loop stops.
        // With 12 entries, indexes 0–7 become locations and index 8 the more cell; with exactly 9,
        // all nine are locations.
        final boolean hasMore = activity.hotLocationList.size() > 9;
        int viewWidth = activity.hotLocationsGrid.getWidth()
                - activity.hotLocationsGrid.getPaddingRight()
                - activity.hotLocationsGrid.getPaddingLeft() - 2 * activity.itemHorizontalMargin;

        int itemWidth = viewWidth / 3;
        int itemHeight = (int) (43 * activity.getResources().getDisplayMetrics().density + 0.5f);
        int size = activity.hotLocationList.size();
        for (int i = 0; i < size; i++) {

            if (i == 8 && hasMore) {
                activity.addMoreItem(itemWidth, itemHeight, i);
                break;
            }
            activity.addLocationItem(itemWidth, itemHeight, i);
        }
        // Returning false cancels this drawing pass; the views just added request a new layout.
        return false;
    }
}
