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
    public void onPointsSwapped(com.c.c.a.c_2 start, com.c.c.a.c_2 end) {

    }

    @Override
    public void onEndPointClicked() {
        activity.launchEndPicker();
    }

    @Override
    public void onSearch(com.c.c.a.c_2 start, com.c.c.a.c_2 end) {
        activity.startPoint = start;
        activity.endPoint = end;
        activity.reloadRoutes();
    }
}
