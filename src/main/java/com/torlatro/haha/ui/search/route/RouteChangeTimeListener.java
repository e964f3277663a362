package com.torlatro.haha.ui.search.route;

import com.torlatro.haha.ui.view.SearchChangeTimeView;

class RouteChangeTimeListener implements SearchChangeTimeView.OnChangeTimeListener {

    final BaseSearchRouteActivity activity;

    RouteChangeTimeListener(BaseSearchRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrevPage() {
        activity.prevPage();
    }

    @Override
    public void onNextPage() {
        activity.nextPage();
    }
}
