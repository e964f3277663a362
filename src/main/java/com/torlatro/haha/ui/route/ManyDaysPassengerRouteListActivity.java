/*
 * Lists passenger routes for one message id. initViews sets up a list with pull-to-refresh
 * disabled and a PassengerRouteAdapter, then starts the load. loadRoutes shows only the progress
 * bar and queues the request, with separate load and error listener classes.
 * ManyDaysPassengerRouteListActivity_ fills msgId and the view fields before initViews runs.
 */
package com.torlatro.haha.ui.route;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.adapter.PassengerRouteAdapter;
import com.torlatro.haha.api.PassengerRouteApi;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;

/**
 * 查看多日乘客拼车
 *
 */
public class ManyDaysPassengerRouteListActivity extends BaseActionBarActivity {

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
        // Only the progress bar is visible while loading; the listeners decide which view shows
        // next.
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        noResultView.setVisibility(View.GONE);
        addRequest(PassengerRouteApi.getMessagePassengerList(msgId,
                new ManyDaysPassengerRouteLoadListener(this),
                new ManyDaysPassengerRouteErrorListener(this)));

    }

    private void initListView() {
        // Pull-to-refresh is disabled, so reloading depends on loadRoutes being called again.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.getRefreshableView()
                .setOnCreateContextMenuListener(this);
        // The adapter is created with 2 here, while the driver route screen passes 1.
        adapter = new PassengerRouteAdapter(this, 2);
        listView.setAdapter(adapter);
    }


}
