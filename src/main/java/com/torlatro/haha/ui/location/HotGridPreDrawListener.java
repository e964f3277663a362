/*
 * One-shot pre-draw hook for the hot grid: it builds the cells once the grid has been measured and
 * returns true so the frame still draws.
 */
package com.torlatro.haha.ui.location;

import android.view.ViewTreeObserver;

class HotGridPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ChooseLocationHotActivity activity;

    HotGridPreDrawListener(ChooseLocationHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Unregistering first makes this run only on the first pass, so the cells are not rebuilt
        // each frame.
        activity.gridView.getViewTreeObserver().removeOnPreDrawListener(this);

        if (activity.locations != null && activity.locations.size() > 0) {
            activity.initTipView();
        }
        return true;
    }
}
