package com.torlatro.haha.ui.route;

class ManyDaysPassengerRouteLoadListener extends ManyDaysRouteLoadListener {

    ManyDaysPassengerRouteLoadListener(ManyDaysPassengerRouteListActivity activity) {
        super(activity.loadingView, activity.listView, activity.noResultView, activity.adapter);
    }
}
