/*
 * Lists routes for one message id through DriverRouteListRequests. initViews sets up a list with
 * pull-to-refresh disabled, a row click listener and a PassengerRouteAdapter, then loadRoutes
 * shows only the progress bar and queues the request. ManyDaysRouteListActivity_ sets msgId and
 * the view fields before initViews is called.
 */
package com.torlatro.haha.ui.route;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.adapter.PassengerRouteAdapter;
import com.torlatro.haha.api.DriverRouteListRequests;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;

/**
 * 查看多日拼车
 *
 */
public class ManyDaysRouteListActivity extends BaseActionBarActivity {

    int msgId;

    PullToRefreshListView listView;

    ProgressBar loadingView;

    TextView noResultView;

    PassengerRouteAdapter adapter;

    void initViews() {
        initListView();
        loadRoutes();
    }

    void loadRoutes() {
        // The progress bar stays visible alone until the load or error listener changes the views.
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        noResultView.setVisibility(View.GONE);
        addRequest(DriverRouteListRequests.getMessageRouteList(msgId,
                new ManyDaysRouteLoadListener(this),
                new ManyDaysRouteErrorListener(this)));

    }

    private void initListView() {

        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.getRefreshableView()
                .setOnCreateContextMenuListener(this);
        // Unlike the passenger route screen, rows here respond to clicks.
        listView.setOnItemClickListener(new ManyDaysRouteItemClickListener(this));
        // The adapter is created with 1 here, while the passenger route screen passes 2.
        adapter = new PassengerRouteAdapter(this, 1);
        listView.setAdapter(adapter);
    }


}
