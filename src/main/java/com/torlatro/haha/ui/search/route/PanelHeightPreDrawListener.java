/*
 * A one-shot pre-draw listener that sets the sliding panel's height to the measured height of
 * panelContent.
 */
package com.torlatro.haha.ui.search.route;

import android.view.ViewTreeObserver;

 class PanelHeightPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
     final BaseSearchRouteActivity activity;

    PanelHeightPreDrawListener(BaseSearchRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Removed before reading so it runs only once; by pre-draw time panelContent has been
        // measured.
        activity.panelContent.getViewTreeObserver().removeOnPreDrawListener(this);
        //设置panelHeight
        activity.slidingPanel.setPanelHeight(activity.panelContent.getHeight());
        return true;
    }
}
