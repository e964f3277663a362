package com.torlatro.haha.ui.route.passenger;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.costum.android.widget.LoadMoreListView;
import com.torlatro.haha.adapter.BaseListAdapter;
import com.torlatro.haha.api.PassengerRouteApi;
import com.torlatro.haha.model.MyPassengerRouteList;
import com.torlatro.haha.model.PassengerRouteItem;
import com.torlatro.haha.ui.chat.pending.PendingMessage;
import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.ui.comm.TwoTabFragment;
import com.torlatro.haha.ui.view.PassengerRouteListItem;
import com.torlatro.haha.ui.view.PassengerRouteListItem_;
import com.torlatro.haha.util.PageCache;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;

/**
 * 乘客“我的拼车请求”的一页：待处理（undone）或全部请求，分页加载
 * （Passengerroute/my_passenger_route_list）。长按删除；点击看详情与报价。
 */
public class PassengerRouteListFragment extends BaseFragment implements TwoTabFragment.TabFragmentCallback {

    LoadMoreListView listView;

    TextView emptyView;

    PassengerRouteListAdapter adapter;

    /** 待处理这一页 */
    boolean undone;

    boolean pendingMode;

    /** 待处理的列表第一次加载为空时，转到“全部”那一页 */
    boolean pendingFirstLoad;

    int page = 1;

    /** 保存与恢复时的列表位置 */
    int position;

    int scrollPosition;

    boolean hasLoaded;

    boolean loading;

    MyPassengerRouteList response;

    LoadMoreListView.OnLoadMoreListener loadMoreListener = new PassengerRouteListLoadMoreListener(this);

    class PassengerRouteListAdapter extends BaseListAdapter<PassengerRouteItem> {

        final PassengerRouteListFragment fragment;

        PassengerRouteListAdapter(Context context) {
            super(context);
            this.fragment = PassengerRouteListFragment.this;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PassengerRouteListItem view;
            if (convertView == null) {
                view = PassengerRouteListItem_.create(context);
            } else {
                view = (PassengerRouteListItem) convertView;
            }
            view.setRouteItem(items.get(position));
            view.setOnDeletePassengerRouteListener(new PassengerRouteItemRemoveListener(this));
            return view;
        }
    }

    boolean canUpdateViews() {
        return getActivity() != null && !isDetached() && isAdded() && listView != null;
    }

    void initViews() {
        pendingMode = undone;
        pendingFirstLoad = undone;
        scrollPosition = position;

        adapter = new PassengerRouteListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new PassengerRouteListScrollListener(this));
        listView.setOnLoadMoreListener(loadMoreListener);
        emptyView.setVisibility(View.GONE);

        if (SharedPrefs.OwnUserConfig.isLoggedIn()) {
            refresh();
        }
    }

    /**
     * 加载某一页；第一页替换列表，后面的页接在后面
     */
    void loadData(int page) {
        loading = true;
        showTargetLoading(true);
        addRequest(PassengerRouteApi.getMyPassengerRouteList(page, undone ? 1 : 0,
                new PassengerRouteListResponseListener(this, page),
                new PassengerRouteListErrorListener(this)));
    }

    /**
     * 读出上次缓存的列表（在后台线程），交给 {@link #showRoutes} 显示
     */
    void refresh() {
        ArrayList<PassengerRouteItem> items = PageCache.getInstance().getPage(
                PassengerRouteListFragment.class, cacheKey(),
                new PassengerRouteItemListType(this).getType());
        if (items != null) {
            showRoutes(items);
        }
    }

    /**
     * 把当前列表写进页面缓存（在后台线程），下次打开时先显示
     */
    void loadMore() {
        if (adapter != null && adapter.getItems() != null) {
            PageCache.getInstance().putPage(PassengerRouteListFragment.class, cacheKey(),
                    adapter.getItems());
        }
    }

    /**
     * 显示缓存里的列表（服务器的结果已经到了就不再显示缓存）
     */
    void showRoutes(ArrayList<PassengerRouteItem> items) {
        if (canUpdateViews() && !hasLoaded) {
            adapter.setItems(items);
            listView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 待处理的请求一条也没有：转到“全部”
     */
    void refreshList() {
        Fragment target = getTargetFragment();
        if (target instanceof TwoTabFragment && target.isAdded()) {
            ((TwoTabFragment) target).selectPage(1);
        }
    }

    /**
     * 更新标签上的请求数
     */
    void setTotalCount(int count) {
        if (response != null) {
            response.setCount(count);
        }
        Fragment target = getTargetFragment();
        if (target instanceof PassengerRouteTabListFragment && target.isAdded()) {
            if (undone) {
                ((PassengerRouteTabListFragment) target).setLeftCount(count);
            } else {
                ((PassengerRouteTabListFragment) target).setRightCount(count);
            }
        }
    }

    /**
     * 一次加载结束：停下标签页上的刷新动画
     */
    @Override
    public void hideLoading() {
        showTargetLoading(false);
    }

    private void showTargetLoading(boolean show) {
        Fragment target = getTargetFragment();
        if (target instanceof TwoTabFragment && target.isAdded()) {
            if (show) {
                ((TwoTabFragment) target).startRefresh();
            } else {
                ((TwoTabFragment) target).stopRefresh();
            }
        }
    }

    private String cacheKey() {
        return undone + "_passengerRoutes";
    }

    @Override
    public void refresh(boolean manual) {
        if (!SharedPrefs.OwnUserConfig.isLoggedIn() || !canUpdateViews()) {
            return;
        }
        if (manual || !hasLoaded || adapter.getItems() == null || adapter.getItems().isEmpty()) {
            page = 1;
            loadData(page);
        }
    }

    @Override
    public void cache() {
        loadMore();
    }

    /**
     * 有人报价、取消报价或订单状态变了：重新加载第一页
     */
    @Override
    public void onEventMainThread(PendingMessage message) {
        if (message.getMsg() != null && message.getMsg().getSystem_type() > 0 && canUpdateViews()) {
            new Handler().post(new PassengerRouteListResetTask(this));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        position = scrollPosition;
        super.onSaveInstanceState(outState);
    }
}
