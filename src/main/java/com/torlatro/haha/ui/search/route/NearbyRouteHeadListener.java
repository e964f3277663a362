/*
 * Bridges SearchNearbyRouteHeadView events to the nearby activity: a search request opens the
 * end-point picker, and a chosen end point is passed to onEndPointPicked.
 */
package com.torlatro.haha.ui.search.route;

 class NearbyRouteHeadListener implements SearchNearbyRouteHeadView.NearbyHeadListener {
     final SearchNearbyRouteActivity activity;

    NearbyRouteHeadListener(SearchNearbyRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch() {
        activity.launchEndPicker();
    }

    @Override
    public void onEndPointSelected(com.app.model.detail.Geo geo) {
        activity.onEndPointPicked(geo);
    }
}
