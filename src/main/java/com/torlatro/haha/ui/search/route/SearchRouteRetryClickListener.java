/*
 * A click handler that ignores the clicked view and calls startRouteRelease on the search result
 * fragment.
 */
package com.torlatro.haha.ui.search.route;

import android.view.View;

 class SearchRouteRetryClickListener implements View.OnClickListener {
     final SearchRouteResultFragment fragment;

    SearchRouteRetryClickListener(SearchRouteResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startRouteRelease();
    }
}
