/*
 * Handles a failed page load for the route list fragment. It clears the loading state, ends the
 * load-more footer and rolls the page counter back, then shows an error message if one is
 * appropriate.
 */
package com.torlatro.haha.ui.route.passenger;

import android.widget.Toast;

import com.torlatro.haha.api.BaseRequest;

class PassengerRouteListErrorListener implements 
        BaseRequest.ErrorCallback {
    final PassengerRouteListFragment fragment;
PassengerRouteListErrorListener(PassengerRouteListFragment fragment) {
    this.fragment = fragment;    
}
    public void onError(int errorCode, String msg) {
        
        // If the fragment can no longer update its views, nothing is changed at all.
        if (!fragment.canUpdateViews()) {
            return;
        }
        
        fragment.loading = false;
        fragment.hideLoading();

        fragment.listView.onLoadMoreComplete();
        // This undoes the increment made before a load-more request, so the next attempt asks for
        // the same page; for example, a failed page 3 sets page back to 2.
        fragment.page--;

        if (!BaseRequest.showToastForCode(fragment.getActivity(),
                errorCode, msg)) {
            // The fallback toast is skipped when the fragment has no activity or is not visible to
            // the user.
            if (fragment.getActivity() == null || !fragment.getUserVisibleHint()) {
                return;
            }
            Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
