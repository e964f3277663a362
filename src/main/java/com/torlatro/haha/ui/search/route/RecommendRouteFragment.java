package com.torlatro.haha.ui.search.route;

import android.content.Context;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.adapter.PassengerRouteAdapter;
import com.torlatro.haha.api.MessageApi;
import com.torlatro.haha.api.RouteSearchRequests;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.model.SearchRouteResultV3;
import com.torlatro.haha.ui.chat.pending.PendingMessage;
import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

import java.util.ArrayList;

/**
 * 为乘客推荐的车主线路（Route/recommend_route），上拉加载下一页；长按可删除一条推荐。
 * 收到新的推荐时重新加载第一页。
 */
public class RecommendRouteFragment extends BaseFragment {

    ProgressBar loadingView;

    PullToRefreshListView listView;

    TextView emptyView;

    RouteAdapter adapter;

    ArrayList<SearchRouteItem> routeItems;

    SearchRouteResultV3 searchResult;

    int pageNumber = 1;

    void initViews() {
        reload();
    }

    public void reload() {
        routeItems = null;
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);

        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new RecommendPullToRefreshListener(this));
        listView.setOnItemClickListener(new RecommendItemClickListener(this));
        listView.getRefreshableView().setOnCreateContextMenuListener(this);

        adapter = new RouteAdapter(getActivity());
        listView.setAdapter(adapter);
        pageNumber = 1;
        loadRoutes(pageNumber);
    }

    void loadRoutes(int page) {
        emptyView.setVisibility(View.GONE);
        addRequest(RouteSearchRequests.createRecommend("next", page,
                new RecommendResponseListener(this), new RecommendErrorListener(this)));
    }

    /**
     * 列表第一项的消息 id，无数据时为 0（推荐设置里清空推荐时用）
     */
    public int getFirstMsgId() {
        if (routeItems != null && !routeItems.isEmpty()) {
            return routeItems.get(0).getMsg_id();
        }
        return 0;
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    void showEmptyState() {
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText("暂无推荐");
    }

    void updateLoadMode(SearchRouteResultV3 result) {
        if (result.getNext_page() >= result.getNext_count()) {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
    }

    class RouteAdapter extends PassengerRouteAdapter {

        final RecommendRouteFragment fragment;

        RouteAdapter(Context context) {
            super(context, 1);
            this.fragment = RecommendRouteFragment.this;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            SearchRouteItem item = items.get(position);
            view.setOnClickListener(new RecommendItemOnClickListener(this, position, item));
            view.setOnLongClickListener(new RecommendItemLongClickListener(this, item));
            return view;
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.add(0, 1, 1, "删除");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
                    .getMenuInfo();
            deleteItem(info.position);
            return true;
        }
        return super.onContextItemSelected(item);
    }

    private void deleteItem(int index) {
        Object item = listView.getRefreshableView().getAdapter().getItem(index);
        if (item instanceof SearchRouteItem) {
            LoadingDialogUtils.showLoading(getActivity(), "正在删除...", false);
            addRequest(MessageApi.deleteRecommendMessage(((SearchRouteItem) item).getMsg_id(),
                    new RecommendDeleteResponseListener(this, item),
                    new RecommendDeleteErrorListener(this)));
        }
    }

    /**
     * 收到新的推荐线路：重新加载第一页
     */
    public void onEventMainThread(PendingMessage event) {
        MsgV3 msg = event.getMsg();
        if (msg != null && msg.getMsg_biz_type() == 8) {
            new Handler().post(new RecommendRefreshRunnable(this));
        }
    }
}
