package com.torlatro.haha.ui.route;

import android.view.View;

import com.torlatro.haha.api.BaseRequest;

class ManyDaysRouteErrorListener implements BaseRequest.ErrorCallback {

    final ManyDaysRouteListActivity activity;

    ManyDaysRouteErrorListener(ManyDaysRouteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.loadingView.setVisibility(View.GONE);
        if (!BaseRequest.showToastForCode(activity, errorCode, errorMessage)) {
            activity.listView.setVisibility(View.GONE);
            activity.noResultView.setVisibility(View.VISIBLE);
            activity.noResultView.setText(errorMessage);
        } else {
            activity.noResultView.setVisibility(View.VISIBLE);
        }
    }
}
