/*
 * Handles one page of a route search. It shows the list, stores the response, merges the page's
 * items into routeItems, then either disables paging and shows the empty state or updates the load
 * mode and refreshes the adapter. Pages in the Pre direction go to the front and all others are
 * appended, so routeItems stays in order across both paging directions.
 */
package com.torlatro.haha.ui.search.route;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.model.SearchRouteResultV3;
import com.torlatro.haha.util.Logger;

import java.util.ArrayList;

 class SearchRouteResponseListener implements Response.Listener<SearchRouteResultV3> {
     final SearchRouteResultFragment fragment;

    SearchRouteResponseListener(SearchRouteResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(SearchRouteResultV3 response) {
        fragment.showList();
        // onRefreshComplete is called only when the list view is present.
        if(!fragment.isListViewMissing()){
            fragment.routeListView.onRefreshComplete();
        }
        if (response == null) {
            fragment.showEmptyState();
        } else {
            fragment.searchResult = response;
            // Only when next_page equals 1 is the activity state set, to the inverse of isLong.
            if(fragment.searchResult.getNext_page() == 1){
                Logger.logDebug("SearchRouteResultFragment", "searchRouteResultV3.isLong():" + fragment.searchResult.isLong());
                fragment.setActivityState(!fragment.searchResult.isLong());
            }
            // Created on the first page; later pages merge into the same list.
            if (fragment.routeItems == null) {
            	fragment.routeItems = new ArrayList<SearchRouteItem>();
            }
            if(fragment.searchResult.getList() != null){
            	switch (fragment.searchResult.getPageDirection()) {
				case Pre:
					// Example: existing items [c, d] and a Pre page [a, b] give [a, b, c, d].
					fragment.routeItems.addAll(0, fragment.searchResult.getList());
					break;
				default:
					fragment.routeItems.addAll(fragment.searchResult.getList());
					break;
				}
            }
            if (fragment.routeItems.isEmpty()) {
            	// With nothing to show, pulling in either direction is turned off before the empty
            	// state appears.
            	fragment.routeListView.setMode(PullToRefreshBase.Mode.DISABLED);
                fragment.showEmptyState();
            } else {
            	// The distance is requested only when next_page is 1, the result is long and
            	// searchType is 1.
            	if (fragment.searchResult.getNext_page() == 1 && fragment.searchResult.isLong() && fragment.searchType == 1) {
					fragment.loadDistance();
				}
                fragment.updateLoadMode(response);
                fragment.refreshAdapter();
            }
        }
    }
}
