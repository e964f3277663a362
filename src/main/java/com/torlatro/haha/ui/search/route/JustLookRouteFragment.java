package com.torlatro.haha.ui.search.route;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.adapter.PassengerRouteAdapter;
import com.torlatro.haha.api.RouteSearchRequests;
import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.model.SearchRouteResultV3;
import com.torlatro.haha.ui.comm.BaseFragment;

import java.util.ArrayList;

/**
 * 随便看看里的车主线路（Route/just_look），上拉加载下一页，点击打开线路详情
 */
public class JustLookRouteFragment extends BaseFragment {

    ProgressBar loadingView;

    PullToRefreshListView listView;

    TextView emptyView;

    PassengerRouteAdapter adapter;

    ArrayList<SearchRouteItem> routeItems;

    SearchRouteResultV3 searchResult;

    int pageNumber = 1;

    void initViews() {
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new JustLookPullToRefreshListener(this));
        listView.setOnItemClickListener(new JustLookItemClickListener(this));
        adapter = new PassengerRouteAdapter(getActivity(), 1);
        listView.setAdapter(adapter);
        pageNumber = 1;
        loadRoutes(pageNumber);
    }

    void loadRoutes(int page) {
        emptyView.setVisibility(View.GONE);
        addRequest(RouteSearchRequests.createJustLook(page, new JustLookResponseListener(this),
                new JustLookErrorListener(this)));
    }

    /**
     * 一页加载完：收起加载中，显示列表
     */
    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    void updateLoadMode(SearchRouteResultV3 result) {
        if (pageNumber >= result.getPage_count()) {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
    }
}
