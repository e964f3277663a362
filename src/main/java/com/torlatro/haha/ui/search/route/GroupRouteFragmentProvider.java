/*
 * Builds the result fragment for each page of the group route search. In passenger mode it builds
 * a SearchGroupPassengerRouteFragment, otherwise a SearchGroupRouteFragment. Both get the
 * activity's groupId, startPoint and endPoint, plus the page's time stamp and search type.
 */
package com.torlatro.haha.ui.search.route;

import com.torlatro.haha.ui.search.passengerRoute.SearchGroupPassengerRouteFragment;

import android.support.v4.app.FragmentManager;

 class GroupRouteFragmentProvider extends BaseSearchRouteActivity.RouteFragmentProvider {
     final SearchGroupRouteActivity activity;

    GroupRouteFragmentProvider(SearchGroupRouteActivity activity, FragmentManager fm) {
        // A qualified superclass call is needed because RouteFragmentProvider is an inner class of
        // BaseSearchRouteActivity; it binds this activity as the enclosing instance.
        activity.super(fm);
        this.activity = activity;
    }

    @Override
    public SearchRouteResultFragment createFragment(int position, long timeStamp, int searchType) {
        // The points are read when the fragment is created, so points set by
        // GroupRouteHeadListener before a reload are the ones used.
        SearchRouteResultFragment fragment = activity.isPassengerMode() ? SearchGroupPassengerRouteFragment
                .newInstance(activity.groupId, activity.startPoint, activity.endPoint, timeStamp, searchType)
                : SearchGroupRouteFragment.newInstance(activity.groupId, activity.startPoint, activity.endPoint,
                        timeStamp, searchType);

        return fragment;
    }
}
