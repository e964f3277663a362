/*
 * Screen listing another user's passenger routes, loaded page by page through
 * PassengerRouteApi.getOthersPassengerRoutes for mUserId. initTipView sets up the adapter and
 * pull-up mode and requests page 1. RouteListResponseListener and RouteListErrorListener receive
 * each reply, and RouteListRefreshListener requests the next page on each pull-up. Each successful
 * reply decides through updatePullMode whether pull-up stays enabled.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.adapter.PassengerRouteAdapter;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.PassengerRouteApi;
import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.model.SearchRouteResultV3;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;

import java.util.ArrayList;

public class UserPassengerRouteListActivity extends BaseActionBarActivity {

    PullToRefreshListView mRouteListView;

    TextView mNoResultView;

    ProgressBar mLoadingView;

    /**
     * The user whose routes are listed; it is set from the "userId" extra and stays 0 when that
     * extra is absent.
     */
    int mUserId;

    PassengerRouteAdapter mAdapter;
    SearchRouteResultV3 mRouteResult;
    ArrayList<SearchRouteItem> mRouteItems;
    /**
     * The last requested page, counted from 1; RouteListRefreshListener increments it before each
     * further load.
     */
    int pageIndex = 1;

    /**
     * Created with the instance and reused for every page request.
     */
    public Response.Listener<SearchRouteResultV3> responseListener = new RouteListResponseListener(this);
    public BaseRequest.ErrorCallback errorListener = new RouteListErrorListener(this);

    /**
     * Disables pulling once pageIndex reaches the reply's next_count and otherwise allows pulling
     * from the end; with next_count 3, pages 1 and 2 keep pull-up on and page 3 turns it off.
     */
    private void updatePullMode(SearchRouteResultV3 result) {
        if (pageIndex >= result.getNext_count()) {
            mRouteListView.setMode(Mode.DISABLED);
        } else {
            mRouteListView.setMode(Mode.PULL_FROM_END);
        }
    }

    // Lets the response listener update the pull mode.
    static void access$1400(UserPassengerRouteListActivity activity, SearchRouteResultV3 result) {
        activity.updatePullMode(result);
    }

    // Enables pull-up loading of further pages.
    private void cancelHideTimer() {
        mRouteListView.setMode(Mode.PULL_FROM_END);
        mRouteListView.setOnRefreshListener(new RouteListRefreshListener(this));
    }

    public void loadPage(int pageIndex) {
        mNoResultView.setVisibility(View.GONE);
        Request<?> request = PassengerRouteApi.getOthersPassengerRoutes(pageIndex,
                mUserId, responseListener, errorListener);
        addRequest(request);
    }

    // Sets up the list and loads the first page.
    void initTipView() {
        cancelHideTimer();
        mAdapter = new PassengerRouteAdapter(this, 2);
        mRouteListView.setAdapter(mAdapter);
        pageIndex = 1;
        loadPage(pageIndex);
    }

    // Hides the loading indicator and shows the list.
    public void getPageName() {
        mLoadingView.setVisibility(View.GONE);
        mRouteListView.setVisibility(View.VISIBLE);
    }
}
