package com.torlatro.haha.ui.route;

import android.view.View;
import android.widget.AdapterView;

import com.torlatro.haha.model.SearchRouteItem;

class UserRouteItemClickListener implements AdapterView.OnItemClickListener {

    final UserRouteListActivity activity;

    UserRouteItemClickListener(UserRouteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object o = parent.getAdapter().getItem(position);
        if (o instanceof SearchRouteItem) {
            SearchRouteItem item = (SearchRouteItem) o;
            if (item.getRoute() == null || item.getRoute().getRoute_delete() == 1) {
                return;
            }
            RouteDetailActivity_.intent(activity).routeId(item.getRoute().getRoute_id()).start();
        }
    }
}
