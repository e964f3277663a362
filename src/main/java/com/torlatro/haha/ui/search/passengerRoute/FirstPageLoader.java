/*
 * Restarts the fragment's paging from the first page.
 */
package com.torlatro.haha.ui.search.passengerRoute;

class FirstPageLoader implements Runnable {
    final RecommendPassengerRouteFragment fragment;

    FirstPageLoader(RecommendPassengerRouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Setting items to null first makes the result listener start a new list rather than
        // append to the old one.
        this.fragment.items = null;
        this.fragment.page = 1;
        this.fragment.loadPage(this.fragment.page);
    }
}
