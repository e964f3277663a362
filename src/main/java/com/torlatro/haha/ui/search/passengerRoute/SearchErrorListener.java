/*
 * Error callback for the fragment's route search. It always ends the pull-to-refresh, and when
 * BaseRequest.showToastForCode does not handle the code, it hides the list and shows the error
 * message in the no-result view instead.
 */
package com.torlatro.haha.ui.search.passengerRoute;

import android.view.View;

import com.torlatro.haha.api.BaseRequest;

class SearchErrorListener implements BaseRequest.ErrorCallback {
    final RecommendPassengerRouteFragment fragment;

    SearchErrorListener(RecommendPassengerRouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String message) {
        this.fragment.listView.onRefreshComplete();
        if (!BaseRequest.showToastForCode(this.fragment.getActivity(), code, message)) {
            this.fragment.listView.setVisibility(View.GONE);
            this.fragment.noResultView.setVisibility(View.VISIBLE);
            this.fragment.noResultView.setText(message);
        }
        // Runs in every case, after whichever visibility changes the branch above made.
        this.fragment.showList();
    }
}
