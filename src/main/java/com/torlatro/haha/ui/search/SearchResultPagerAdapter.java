/*
 * Creates result fragments for the search result pages, choosing the passenger route or route
 * variant by the activity's isPassengerRoute.
 */
package com.torlatro.haha.ui.search;

import android.support.v4.app.FragmentManager;

import com.torlatro.haha.ui.search.passengerRoute.SearchPassengerRouteFragment;
import com.torlatro.haha.ui.search.route.SearchRouteFragment;
import com.torlatro.haha.ui.search.route.SearchRouteResultFragment;

class SearchResultPagerAdapter extends BaseSearchResultActivity.FragmentFactory {
    final SearchResultActivity activity;

    SearchResultPagerAdapter(SearchResultActivity searchResultActivity, FragmentManager fragmentManager) {
        // FragmentFactory is an inner class of BaseSearchResultActivity, so the qualified super
        // call binds this activity as its enclosing instance.
        searchResultActivity.super(fragmentManager);
        this.activity = searchResultActivity;
    }

    @Override
    public SearchRouteResultFragment createFragment(int n, long l, int n2) {
        // Both variants get the activity's start and end Geo plus the two numeric arguments
        // unchanged.
        SearchRouteResultFragment searchRouteResultFragment = this.activity.isPassengerRoute()
                ? SearchPassengerRouteFragment.newInstance(this.activity.startGeo, this.activity.endGeo, l, n2)
                : SearchRouteFragment.newInstance(this.activity.startGeo, this.activity.endGeo, l, n2);
        return searchRouteResultFragment;
    }
}
