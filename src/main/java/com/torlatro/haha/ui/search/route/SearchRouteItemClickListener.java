/*
 * Opens the route detail screen when a search result row is tapped, passing the fragment's start
 * and end Geo, its action and the tapped route's id. Taps are ignored when the fragment's
 * searchType is 2, when the row holds no SearchRouteItem, or when the route is missing, expired,
 * full, deleted or has a driver whose userId equals the logged-in user's id.
 */
package com.torlatro.haha.ui.search.route;

import android.view.View;
import android.widget.AdapterView;

import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.ui.route.RouteDetailActivity_;
import com.torlatro.haha.util.SharedPrefs;

class SearchRouteItemClickListener implements AdapterView.OnItemClickListener {
    final SearchRouteResultFragment fragment;

    SearchRouteItemClickListener(SearchRouteResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        Object obj = adapter.getAdapter().getItem(position);
        if (fragment.searchType == 2) {
            return;
        }
        // Header and footer rows added by the fragment do not yield a SearchRouteItem, so taps on
        // them fall through without action.
        if (obj instanceof SearchRouteItem) {
            SearchRouteItem data = (SearchRouteItem) obj;

            // Routes that are gone, full, deleted or the user's own are not opened
            if (data.getRoute() == null || data.isExpired()
                    || data.getRoute().seatIsFull()
                    || data.getRoute().getDriver_info().userId == SharedPrefs.OwnUserConfig.getId()
                    || data.getRoute().getRoute_delete() == 1) {
                return;
            }

            if (data.getRoute() != null) {

                RouteDetailActivity_.intent(fragment.getActivity()).startGeo(fragment.startGeo)
                        .endGeo(fragment.endGeo).routeId(data.getRoute().getRoute_id())
                        .action(fragment.action).start();
            }

        }
    }
}
