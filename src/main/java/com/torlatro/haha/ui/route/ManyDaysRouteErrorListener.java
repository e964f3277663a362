package com.torlatro.haha.ui.route;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlatro.haha.api.BaseRequest;

/**
 * 多日拼车的线路没取到：显示错误（多日乘客拼车同样）
 */
class ManyDaysRouteErrorListener implements BaseRequest.ErrorCallback {

    final Context context;

    final ProgressBar loadingView;

    final View listView;

    final TextView noResultView;

    ManyDaysRouteErrorListener(ManyDaysRouteListActivity activity) {
        this(activity, activity.loadingView, activity.listView, activity.noResultView);
    }

    ManyDaysRouteErrorListener(Context context, ProgressBar loadingView, View listView,
            TextView noResultView) {
        this.context = context;
        this.loadingView = loadingView;
        this.listView = listView;
        this.noResultView = noResultView;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        loadingView.setVisibility(View.GONE);
        if (!BaseRequest.showToastForCode(context, errorCode, errorMessage)) {
            listView.setVisibility(View.GONE);
            noResultView.setVisibility(View.VISIBLE);
            noResultView.setText(errorMessage);
        } else {
            noResultView.setVisibility(View.VISIBLE);
        }
    }
}
