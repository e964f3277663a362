package com.torlatro.haha.ui.route;

class ManyDaysPassengerRouteErrorListener extends ManyDaysRouteErrorListener {

    ManyDaysPassengerRouteErrorListener(ManyDaysPassengerRouteListActivity activity) {
        super(activity, activity.loadingView, activity.listView, activity.noResultView);
    }
}
