/*
 * Opens route details for a tapped just-look list item and tags the launch with the just-look
 * action.
 */
package com.torlatro.haha.ui.search.route;

import android.view.View;
import android.widget.AdapterView;

import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.ui.route.RouteDetailActivity_;
import com.torlatro.haha.util.SharedPrefs;

 class JustLookItemClickListener implements AdapterView.OnItemClickListener {
     final JustLookRouteFragment fragment;

    JustLookItemClickListener(JustLookRouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the parent's adapter; rows that are not a SearchRouteItem, and null,
        // fail the instanceof check and are ignored.
        Object o = parent.getAdapter().getItem(position);
        if (o instanceof SearchRouteItem) {
            SearchRouteItem item = (SearchRouteItem) o;
            // The tap is ignored in any of these cases: the item has no route, has expired, the
            // route's seats are full, route_delete equals 1, or the route's fk_user_id equals the
            // id in SharedPrefs.OwnUserConfig.
            if (item.getRoute() == null || item.isExpired() || item.getRoute().seatIsFull() || item.getRoute().getRoute_delete()==1 || item.getRoute().getFk_user_id() == SharedPrefs.OwnUserConfig.getId()) {
                return;
            }

            RouteDetailActivity_.intent(fragment.getActivity()).routeId(item.getRoute().getRoute_id()).action("intent_action_just_look").start();
        }
    }
}
