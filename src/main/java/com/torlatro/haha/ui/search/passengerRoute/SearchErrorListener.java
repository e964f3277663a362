package com.torlatro.haha.ui.search.passengerRoute;

import android.view.View;

import com.torlatro.haha.api.BaseRequest;

class SearchErrorListener implements BaseRequest.ErrorCallback {
    final RecommendPassengerRouteFragment fragment;

    SearchErrorListener(RecommendPassengerRouteFragment paramRecommendPassengerRouteFragment) {
        this.fragment = paramRecommendPassengerRouteFragment;
    }

    @Override
    public void onError(int paramInt, String paramString) {
        this.fragment.listView.onRefreshComplete();
        if (!BaseRequest.showToastForCode(this.fragment.getActivity(), paramInt, paramString)) {
            this.fragment.listView.setVisibility(View.GONE);
            this.fragment.noResultView.setVisibility(View.VISIBLE);
            this.fragment.noResultView.setText(paramString);
        }
        this.fragment.showList();
    }
}
