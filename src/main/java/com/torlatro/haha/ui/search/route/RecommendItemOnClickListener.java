/*
 * A click handler bound to one recommend row. It logs the adapter's entry at the stored position,
 * then opens route details for the row's item with the recommend-route action. It does so unless
 * the same skip conditions as in RecommendItemClickListener hold.
 */
package com.torlatro.haha.ui.search.route;

import android.view.View;

import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.ui.route.RouteDetailActivity_;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.SharedPrefs;

 class RecommendItemOnClickListener implements View.OnClickListener {
     final int position;
     final SearchRouteItem item;
     final RecommendRouteFragment.RouteAdapter adapter;

    RecommendItemOnClickListener(RecommendRouteFragment.RouteAdapter adapter, int position, SearchRouteItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The logged entry comes from adapter.items at the position captured at construction,
        // while the checks below use the captured item.
        Logger.logDebug("RecommendPassengerRouteFragment", "OnClickListener:" + adapter.items.get(position));
        if (item == null)
            return;
        // Skipped when the route is missing, expired, full, marked with route_delete 1, or owned
        // by the id in SharedPrefs.OwnUserConfig.
        if (item.getRoute() == null || item.isExpired()
                || item.getRoute().seatIsFull()
                || item.getRoute().getRoute_delete() == 1
                || item.getRoute().getFk_user_id() == SharedPrefs.OwnUserConfig.getId())
            return;

        // The context comes from the adapter's fragment, whose getActivity returns null once it is
        // detached.
        RouteDetailActivity_.intent(adapter.fragment.getActivity())
                .routeId(item.getRoute().getRoute_id()).action("intent_action_recommend_route").start();
    }
}
