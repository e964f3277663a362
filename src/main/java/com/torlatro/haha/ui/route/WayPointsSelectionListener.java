package com.torlatro.haha.ui.route;

import com.app.model.detail.Geo;
import com.torlatro.haha.ui.view.RecommendPointsView;

import java.util.ArrayList;

/**
 * 在推荐的途经点里选好后加入线路
 */
class WayPointsSelectionListener implements RecommendPointsView.SelectionListener {

    final SetRouteAddressActivity activity;

    WayPointsSelectionListener(SetRouteAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(ArrayList<Geo> selected) {
        activity.addMiddlePoints(selected);
    }
}
