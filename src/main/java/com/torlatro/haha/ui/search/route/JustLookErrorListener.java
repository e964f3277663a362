/*
 * Handles a failed just-look page request: it rolls back the page counter, stops the
 * pull-to-refresh spinner, shows the error and hides the loading state.
 */
package com.torlatro.haha.ui.search.route;

import android.view.View;

import com.torlatro.haha.api.BaseRequest;

 class JustLookErrorListener implements BaseRequest.ErrorCallback {
     final JustLookRouteFragment fragment;

    JustLookErrorListener(JustLookRouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode, String error) {
        // Undoes the increment made by JustLookPullToRefreshListener so the same page is requested
        // next time; a counter at 1 is left as is.
        if (fragment.pageNumber > 1) {
            fragment.pageNumber--;
        }
        fragment.listView.onRefreshComplete();
        // When showToastForCode returns false, the error text replaces the list in the empty view.
        if (!BaseRequest.showToastForCode(fragment.getActivity(), errorCode, error)) {
            fragment.listView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.emptyView.setText(error);
        }

        fragment.hideLoading();
    }
}
