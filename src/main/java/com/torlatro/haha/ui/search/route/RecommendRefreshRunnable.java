/*
 * Restarts the recommend list from scratch: it drops the accumulated items, resets to page 1 and
 * loads that page.
 */
package com.torlatro.haha.ui.search.route;

 class RecommendRefreshRunnable implements Runnable {
     final RecommendRouteFragment fragment;

    RecommendRefreshRunnable(RecommendRouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // With routeItems null, RecommendResponseListener starts a fresh list instead of appending
        // to the old rows.
        fragment.routeItems = null;
        fragment.pageNumber = 1;
        fragment.loadRoutes(fragment.pageNumber);
    }
}
