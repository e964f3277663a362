/*
 * A long-press handler for one recommend list row that logs its item at debug level and does
 * nothing else.
 */
package com.torlatro.haha.ui.search.route;

import android.view.View;

import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.util.Logger;

 class RecommendItemLongClickListener implements View.OnLongClickListener {
     final SearchRouteItem item;
     final RecommendRouteFragment.RouteAdapter adapter;

    RecommendItemLongClickListener(RecommendRouteFragment.RouteAdapter adapter, SearchRouteItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        Logger.logDebug("RecommendPassengerRouteFragment", "OnLongClickListener:" + item);
        // Returning false marks the long press as not consumed, so the framework may still handle
        // it further.
        return false;
    }
}
