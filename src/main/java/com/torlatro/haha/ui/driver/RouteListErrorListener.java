/*
 * Handles a failed route-list load when the fragment's view is still active: it clears the loading
 * state, ends the load-more footer, steps the page counter back and reports the error.
 */
package com.torlatro.haha.ui.driver;

import android.widget.Toast;

import com.torlatro.haha.api.BaseRequest;

class RouteListErrorListener implements BaseRequest.ErrorCallback {
    final DriverRouteListFragment fragment;

    RouteListErrorListener(DriverRouteListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String message) {
        if (DriverRouteListFragment.isViewActive(fragment)) {
            fragment.loading = false;
            fragment.onLoadFinished();
            if (fragment.listView != null) {
                fragment.listView.onLoadMoreComplete();
            }

            // Steps the page counter back by one; for example, a failure with page 3 leaves page
            // at 2.
            fragment.page = fragment.page - 1;
            // A plain toast of the server message is shown only when showToastForCode reports it
            // did not handle the code, and the fragment is attached and visible to the user.
            if (!BaseRequest.showToastForCode(fragment.getActivity(), code, message) &&
                    fragment.getActivity() != null && fragment.getUserVisibleHint()) {
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
