/*
 * Shows passenger routes from getJustLookRoutes as a list that grows by one page each time the
 * user pulls up from the bottom. Once the views are bound, getPageName sets up pulling, installs
 * the adapter and requests page 1, and each pull-up bumps page and calls loadPage again.
 * resultCallback appends every returned page to the shared items list and lets updateLoadMode
 * decide whether more pulls are allowed. errorCallback steps page back so a failed page is
 * requested again on the next pull.
 */
package com.torlatro.haha.ui.search.passengerRoute;

import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.R;
import com.torlatro.haha.adapter.PassengerRouteAdapter;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.PassengerRouteApi;
import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.model.SearchRouteResultV3;
import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.ui.view.BaseViewHelper;

import java.util.ArrayList;

public class JustLookPassengerRouteFragment extends BaseFragment {

    ProgressBar loadingView;

    PullToRefreshListView listView;

    TextView noResultView;

    private BaseViewHelper switchRoleListener;

    PassengerRouteAdapter adapter;
    /**
     * Holds the rows of every page loaded so far; it stays null until the first non-null response
     * arrives.
     */
    ArrayList<SearchRouteItem> items;

    /**
     * Must run before any pull, because it creates the adapter that resultCallback and
     * updateLoadMode rely on.
     */
    void getPageName() {
        setupRefresh();
        adapter = new PassengerRouteAdapter(getActivity(), 2);
        listView.setAdapter(adapter);
        page = 1;
        loadPage(page);
    }

    public void showList() {
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    private void setupRefresh() {
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                loadPage(page);
            }
        });
    }

    /**
     * 添加底部完成标记
     */
    private void addNoMoreFooter() {
        TextView footerView = new TextView(getActivity());
        footerView.setText("没有更多拼车请求啦~");
        footerView.setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(
                R.dimen.padding_default);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setTextAppearance(getActivity(), R.style.HahaText_Grey2Lv2);
        ListView list = listView.getRefreshableView();
        list.addFooterView(footerView);
    }

    SearchRouteResultV3 result;
    int page = 1;

    public Response.Listener<SearchRouteResultV3> resultCallback = new Response.Listener<SearchRouteResultV3>() {

        @SuppressWarnings("unchecked")
        @Override
        public void onResponse(SearchRouteResultV3 response) {
            // The spinner is hidden and any pull-up animation is ended before the response is
            // inspected, so both happen even for a null response.
            showList();
            listView.onRefreshComplete();
            if (response == null) {
                listView.setVisibility(View.GONE);
                noResultView.setVisibility(View.VISIBLE);
                return;
            } else {
                result = response;
            }

            // The list is created lazily so that each page's rows are appended: two pages of 10
            // rows leave 20 rows, and all 20 are handed to the adapter.
            if (items == null) {
                items = new ArrayList<SearchRouteItem>();
            }

            if (result.getList() != null) {
                items.addAll(result.getList());
            }

            // This runs before the emptiness check so that the pull mode is updated even when no
            // rows came back.
            updateLoadMode(response);

            if (items.isEmpty()) {
                listView.setVisibility(View.GONE);
                noResultView.setVisibility(View.VISIBLE);
            } else {
                adapter.setItems(items);
            }
        }
    };

    private void updateLoadMode(SearchRouteResultV3 resultV3) {
        // The last page is reached when page is at least page_count, so page 3 with page_count 3
        // disables pulling. The footer is added only when more than 15 rows are shown, for example
        // 16.
        if (page >= resultV3.getPage_count()) {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            if (adapter.getCount() > 15)
                addNoMoreFooter();
        } else {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
    }

    public BaseRequest.ErrorCallback errorCallback = new BaseRequest.ErrorCallback() {

        @Override
        public void onError(int statusCode, String message) {
            listView.onRefreshComplete();
            // This undoes the pull-up increment so the next pull retries the failed page; page 1
            // is never reduced below 1.
            if (page > 1) {
                page--;
            }
            // When showToastForCode returns false, the error message is shown in place of the
            // list.
            if (!BaseRequest.showToastForCode(getActivity(), statusCode,
                    message)) {
                listView.setVisibility(View.GONE);
                noResultView.setVisibility(View.VISIBLE);
                noResultView.setText(message);
            }
            showList();
        }
    };

    public void loadPage(int page) {
        // Hides any earlier no-result or error text before the new request is handed to
        // addRequest.
        noResultView.setVisibility(View.GONE);
        addRequest(PassengerRouteApi.getJustLookRoutes(page, resultCallback, errorCallback));
    }

    public void setSwitchRoleListener(BaseViewHelper switchRoleListener) {
        this.switchRoleListener = switchRoleListener;
    }

}
