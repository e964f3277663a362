/*
 * Builds the result fragment for each page of the commuting route search. In passenger mode it
 * builds a SearchCommutingPassengerRouteFragment, otherwise a SearchCommutingRouteFragment. Both
 * are seeded with the activity's workStart, workEnd and selectedIndex, plus the page's time stamp
 * and search type.
 */
package com.torlatro.haha.ui.search.route;

import com.torlatro.haha.ui.search.passengerRoute.SearchCommutingPassengerRouteFragment;

import android.support.v4.app.FragmentManager;

 class CommutingRouteFragmentProvider extends BaseSearchRouteActivity.RouteFragmentProvider {
     final SearchCommutingRouteActivity activity;

    CommutingRouteFragmentProvider(SearchCommutingRouteActivity activity, FragmentManager fm) {
        // RouteFragmentProvider is an inner class of BaseSearchRouteActivity, so the qualified
        // activity.super(fm) call is needed; it makes this activity the enclosing instance.
        activity.super(fm);
        this.activity = activity;
    }

    @Override
    public SearchRouteResultFragment createFragment(int position, long timeStamp, int searchType) {
        // The activity's fields are read at the moment of creation, so each new fragment reflects
        // the activity's current start, end and index.
        SearchRouteResultFragment fragment = activity.isPassengerMode() ? SearchCommutingPassengerRouteFragment
                .newInstance(activity.workStart, activity.workEnd, timeStamp, searchType, activity.selectedIndex)
                : SearchCommutingRouteFragment.newInstance(activity.workStart, activity.workEnd,
                        timeStamp, searchType, activity.selectedIndex);

        return fragment;
    }
}
