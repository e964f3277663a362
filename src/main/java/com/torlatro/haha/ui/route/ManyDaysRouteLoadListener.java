package com.torlatro.haha.ui.route;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.torlatro.haha.adapter.PassengerRouteAdapter;
import com.torlatro.haha.model.SearchRouteItem;

import java.util.ArrayList;

/**
 * 多日拼车的线路到了：有则列出，没有则显示“没有结果”（多日乘客拼车同样）
 */
class ManyDaysRouteLoadListener implements Response.Listener<ArrayList<SearchRouteItem>> {

    final ProgressBar loadingView;

    final View listView;

    final TextView noResultView;

    final PassengerRouteAdapter adapter;

    ManyDaysRouteLoadListener(ManyDaysRouteListActivity activity) {
        this(activity.loadingView, activity.listView, activity.noResultView, activity.adapter);
    }

    ManyDaysRouteLoadListener(ProgressBar loadingView, View listView, TextView noResultView,
            PassengerRouteAdapter adapter) {
        this.loadingView = loadingView;
        this.listView = listView;
        this.noResultView = noResultView;
        this.adapter = adapter;
    }

    @Override
    public void onResponse(ArrayList<SearchRouteItem> response) {
        loadingView.setVisibility(View.GONE);
        if (response == null || response.isEmpty()) {
            listView.setVisibility(View.GONE);
            noResultView.setVisibility(View.VISIBLE);
        } else {
            noResultView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            adapter.setItems(response);
        }
    }
}
