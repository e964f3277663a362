/*
 * Bridges SearchRouteHeadView events to the group route activity. Tapping the start or end point
 * opens the matching picker. A search stores both points on the activity and then reloads the
 * routes.
 */
package com.torlatro.haha.ui.search.route;

 class GroupRouteHeadListener implements SearchRouteHeadView.RouteHeadListener {
     final SearchGroupRouteActivity activity;

    GroupRouteHeadListener(SearchGroupRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartPointClicked() {
        activity.launchStartPicker();
    }

    @Override
    public void onPointsSwapped(com.app.model.detail.Geo start, com.app.model.detail.Geo end) {

    }

    @Override
    public void onEndPointClicked() {
        activity.launchEndPicker();
    }

    @Override
    public void onSearch(com.app.model.detail.Geo start, com.app.model.detail.Geo end) {
        // Both points are stored before reloadRoutes so that GroupRouteFragmentProvider reads the
        // new ones when it builds fragments.
        activity.startPoint = start;
        activity.endPoint = end;
        activity.reloadRoutes();
    }
}
