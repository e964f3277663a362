/*
 * Builds the result fragment for each page of the nearby route search. In passenger mode it builds
 * a SearchNearbyPassengerRouteFragment, otherwise a SearchNearbyRouteFragment. Both get the
 * activity's startGeo and endPoint, plus the page's time stamp and search type.
 */
package com.torlatro.haha.ui.search.route;

import com.torlatro.haha.ui.search.passengerRoute.SearchNearbyPassengerRouteFragment;

import android.support.v4.app.FragmentManager;

 class NearbyRouteFragmentProvider extends BaseSearchRouteActivity.RouteFragmentProvider {
     final SearchNearbyRouteActivity activity;

    NearbyRouteFragmentProvider(SearchNearbyRouteActivity activity, FragmentManager fm) {
        // The qualified superclass call binds this activity as the enclosing instance of the inner
        // RouteFragmentProvider class.
        activity.super(fm);
        this.activity = activity;
    }

    @Override
    public SearchRouteResultFragment createFragment(int position, long timeStamp, int searchType) {
        SearchRouteResultFragment fragment = activity.isPassengerMode() ? SearchNearbyPassengerRouteFragment
                .newInstance(activity.startGeo, activity.endPoint, timeStamp, searchType)
                : SearchNearbyRouteFragment.newInstance(activity.startGeo, activity.endPoint, timeStamp, searchType);

        return fragment;
    }
}
