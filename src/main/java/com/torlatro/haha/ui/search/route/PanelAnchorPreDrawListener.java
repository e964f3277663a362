/*
 * A one-shot pre-draw listener. Once the root view has been laid out, it sets the sliding panel's
 * anchor point to the share of screen height below the header. It also expands the panel to that
 * point when the activity's restoreAnchor flag is set.
 */
package com.torlatro.haha.ui.search.route;

import android.view.ViewTreeObserver;

import com.torlatro.haha.HahaApplication;

 class PanelAnchorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
     final BaseSearchRouteActivity activity;

    PanelAnchorPreDrawListener(BaseSearchRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Removed on the first call so the work runs only once; returning true lets that first
        // frame draw.
        activity.rootView.getViewTreeObserver().removeOnPreDrawListener(this);
        //设置anchorPoint
        float anchorPoint = (float) (activity.rootView.getHeight() - activity.headerView.getHeight()) / HahaApplication
                .getInstance().getScreenHeight();
        activity.slidingPanel.setAnchorPoint(anchorPoint);

        //初始化
        if (activity.restoreAnchor) {
            activity.slidingPanel.expandPanel(anchorPoint);
        }
        return true;
    }
}
