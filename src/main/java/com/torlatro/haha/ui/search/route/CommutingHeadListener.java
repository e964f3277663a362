/*
 * Takes index choices from SearchCommutingHeadView, stores the index on the commuting activity,
 * then asks the activity to reload its routes.
 */
package com.torlatro.haha.ui.search.route;

 class CommutingHeadListener implements SearchCommutingHeadView.SelectionListener {
     final SearchCommutingRouteActivity activity;

     CommutingHeadListener(SearchCommutingRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int index) {
        // Set before reloadRoutes so that any fragment CommutingRouteFragmentProvider builds
        // afterwards reads the new index.
        activity.selectedIndex = index;
        activity.reloadRoutes();
    }
}
