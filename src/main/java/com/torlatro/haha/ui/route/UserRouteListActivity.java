package com.torlatro.haha.ui.route;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.adapter.PassengerRouteAdapter;
import com.torlatro.haha.api.RouteSearchRequests;
import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.model.SearchRouteResultV3;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;

import java.util.ArrayList;

/**
 * 某个车主发布的线路（Route/others_route），上拉加载下一页，点击打开线路详情
 */
public class UserRouteListActivity extends BaseActionBarActivity {

    PullToRefreshListView routeListView;

    TextView noResultView;

    ProgressBar loadingView;

    int userId;

    PassengerRouteAdapter adapter;

    ArrayList<SearchRouteItem> routeItems = new ArrayList<SearchRouteItem>();

    int pageIndex = 1;

    void initViews() {
        getSupportActionBar().setTitle("TA发布的线路");
        routeListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        routeListView.setOnRefreshListener(new UserRouteListRefreshListener(this));
        routeListView.setOnItemClickListener(new UserRouteItemClickListener(this));
        adapter = new PassengerRouteAdapter(this, 1);
        routeListView.setAdapter(adapter);
        pageIndex = 1;
        loadPage(pageIndex);
    }

    void loadPage(int page) {
        noResultView.setVisibility(View.GONE);
        addRequest(RouteSearchRequests.createOthersRoute(page, userId,
                new UserRouteListResponseListener(this), new UserRouteListErrorListener(this)));
    }

    void showList() {
        loadingView.setVisibility(View.GONE);
        routeListView.setVisibility(View.VISIBLE);
    }

    void showEmpty(String text) {
        routeListView.setVisibility(View.GONE);
        noResultView.setVisibility(View.VISIBLE);
        if (text != null) {
            noResultView.setText(text);
        }
    }

    void onRoutesLoaded(SearchRouteResultV3 result) {
        if (result.getList() != null) {
            routeItems.addAll(result.getList());
        }
        if (pageIndex >= result.getNext_count()) {
            routeListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            routeListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
        if (routeItems.isEmpty()) {
            showEmpty("TA还没有发布线路");
        } else {
            adapter.setItems(routeItems);
        }
    }
}
