/*
 * Shows one tab of a passenger's order list: the `undone` flag picks either pending orders or all
 * orders, and pages of results come from the network into a `TradeMsgAdapter`. Requests are tagged
 * with this fragment and handed to the target fragment, a `PassengerOrderFragment`, which also
 * receives the tab counts, refresh start and stop signals, and tab switches. Separate listener
 * classes take this fragment and call back through the static `call*` helpers to reach private
 * methods. The shared `items` list is filled by server responses, saved by `cacheTrades` and
 * rebuilt by `restoreCache`. Cached items are shown only until network data has loaded.
 */
package com.torlatro.haha.ui.order;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.adapter.TradeMsgAdapter;
import com.torlatro.haha.api.TradeRequests;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.model.Trade;
import com.torlatro.haha.model.TradeMsgItem;
import com.torlatro.haha.model.UserTradeList;
import com.torlatro.haha.ui.chat.pending.PendingMessage;
import com.torlatro.haha.ui.comm.TwoTabFragment;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.PageCache;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;

public class PassengerOrderListFragment extends Fragment implements
        TwoTabFragment.TabFragmentCallback {

    /**
     * Holds `Trade` and `TradeMsgItem` objects mixed together. `updateList` hands this same list
     * to the adapter, so later pages append to it.
     */
    private ArrayList<Object> items = new ArrayList<Object>();
    private TradeMsgAdapter orderAdapter;

    /**
     * True for the pending tab. It selects the request flag (1 or 0), the empty-state text, the
     * cache key prefix and which tab `notifyParentTab` selects.
     */
    boolean undone;

    
    /**
     * Null until `restoreCache` finds a cached value. `onItemsLoaded` turns null into 0 before
     * showing the counts.
     */
    private Integer undoneCount;
    private Integer totalCount;

    TextView emptyText;
    
    View loadingView;
    
    PullToRefreshListView listView;

    /**
     * `page` starts at 1 and is reset to 1 by `refresh`; a page-1 response replaces the list, and
     * any later page appends to it.
     */
    int scrollPosition;
    int page = 1;
    boolean loaded;
    boolean loading;

    /**
     * Lets an empty pending tab jump to the other tab only once per fragment instance.
     */
    private boolean autoLoad = true;

    final void showList() {
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化页面
     */
    void initListView() {

        // The adapter needs an attached activity, so setup is skipped when detached. `listView`
        // and `loadingView` must already be set, because `showLoading` uses them without null
        // checks. The loading view stays up until `setItems` receives a non-empty list from the
        // cache.
        if (isFragmentActive()) {

            orderAdapter = new TradeMsgAdapter(getActivity());

            listView.getRefreshableView().setAdapter(orderAdapter);
            listView.setVisibility(View.VISIBLE);

            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            listView.setOnRefreshListener(new PassengerOrderRefreshListener(this));
            listView.getRefreshableView().setOnItemClickListener(
                    new PassengerOrderItemClickListener(this));

            listView.getRefreshableView().setOnScrollListener(
                    new PassengerOrderScrollListener(this));
            
            showLoading();

            if(SharedPrefs.OwnUserConfig.isLoggedIn()) {
                restoreCache();
            }

        }
    }

    /**
     * The caller's list is copied into `items`, but the adapter gets the caller's list itself. A
     * null or empty list leaves the loading view showing.
     */
    void setItems(ArrayList<Object> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);

            if (orderAdapter != null) {
                orderAdapter.setItems(items);
            }
        }
        
        if (!this.items.isEmpty()) {
            showList();
        }

    }

    /**
     * Fragment 是否仍附着在 Activity 上
     */
    boolean isFragmentActive() {
        return getActivity() != null && !isDetached() && isAdded();
    }

    /**
     * Static entry point so the separate listener classes can check attachment.
     */
    static boolean callIsFragmentActive(PassengerOrderListFragment fragment) {
        return fragment.isFragmentActive();
    }

    /**
     * A page-1 response clears `items`; later pages append. Within each response, trade messages
     * are added before trades, so a page 2 holding 3 messages and 10 trades adds 13 entries after
     * the existing ones. The counts come from the `tradeList` field, not the argument, so that
     * field must hold the latest response before this runs.
     */
    private void updateList(UserTradeList response) {
        Logger.logDebug("PassengerOrderListFragment",
                "isDetached:" + isDetached() + ",isInLayout:" + isInLayout()
                        + ",isAdded:" + isAdded());
        if (!isFragmentActive()) {
            Logger.logDebug("PassengerOrderListFragment", "isActive:"
                    + isFragmentActive());
            return;
        }

        if (response != null) {
            ArrayList<Object> newItems = items;

            if (page == 1) {
                newItems.clear();
            }

            if (response.getTrade_msg() != null) {
                newItems.addAll(response.getTrade_msg());
            }
            if (response.getList() != null) {
                newItems.addAll(response.getList());

            }

            if (page == 1 && newItems.isEmpty()) {
                if (!undone) {
                    emptyText.setText("您还没有任何订单哦，\n赶快去搜索预订吧！");
                } else {
                    emptyText.setText("您没有未处理的订单哦！");
                }
                emptyText.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);

                // The flag is cleared before switching, so a later empty response for this tab
                // does not switch tabs again.
                if (undone && autoLoad) {
                    /*
                     * 如果当前待处理没有订单 自动切换到另一tab
                     */
                    autoLoad = false;
                    notifyParentTab();
                }

            } else {
                emptyText.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }

            orderAdapter.setItems(newItems);

            updateCounts(tradeList.getUndone_count(), tradeList.getTotal_count());

            if (page == 1) {
                // Restores the saved scroll position only after a fresh first page.
                listView.getRefreshableView().setSelection(scrollPosition);
            }
        }
    }

    static void callUpdateList(PassengerOrderListFragment fragment, UserTradeList list) {
        fragment.updateList(list);
    }

    /**
     * True only for the seven listed system type codes. `onEventMainThread` uses it to decide
     * whether a pending message triggers a refresh.
     */
    private boolean isFinishedType(int type) {
        switch (type) {
        case 49:
        case 51:
        case 53:
        case 55:
        case 58:
        case 59:
        case 60:
            return true;
        default:
            return false;
        }
    }
    
    /**
     * Pulling is disabled once the current page reaches the page count. For example, p=3 with
     * page_count=3 gives `DISABLED`, while p=2 keeps `PULL_FROM_END`.
     */
    private void updatePullMode(UserTradeList tradeList) {
        if (listView != null) {
            if (tradeList.getP() >= tradeList.getPage_count()) {// 该页为最后一页
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
        }
    }

    static void callUpdatePullMode(PassengerOrderListFragment fragment, UserTradeList list) {
        fragment.updatePullMode(list);
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    UserTradeList tradeList;

    /**
     * Sends 0 for the all-orders tab and 1 for the pending tab, tagged with this fragment so
     * `cancelRequest(this)` can cancel it. If the target fragment is not a
     * `PassengerOrderFragment`, the request is never queued and `loading` stays true.
     */
    final void requestTrades() {
        loading = true;
        Request<?> request = TradeRequests.getPassengerTradeList(page,
                !undone ? 0 : 1, new PassengerOrderResponseListener(
                        this), new PassengerOrderErrorListener(this));
        addRequest(request,this);
    }
    
    void addRequest(Request<?> request, Object tag) {
        
        Fragment f = getTargetFragment();
        if (f != null && f instanceof PassengerOrderFragment) {
            ((PassengerOrderFragment) f).addRequest(request,tag);
        }
    }

    private void registerSuccessReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter
                .addAction("broadcast_success");
        HahaApplication.registerAppReceiver(getActivity(), receiver, intentFilter);
    }

    /**
     * Created when the field is initialised, so it already exists when `onCreate` registers it.
     */
    private BroadcastReceiver receiver = new PassengerOrderBroadcastReceiver(this);

    /**
     * Tab callback hook that persists the items currently held.
     */
    @Override
    public void cache() {
        cacheTrades();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerSuccessReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in `onCreate`.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * 取消request
     */
    @Override
    public void onDetach() {
        super.onDetach();
        Logger.logDebug("PassengerOrderListFragment", "======onDetach======");
        // Cancels this fragment's tagged requests so no response arrives after detach.
        // `updateList` also checks attachment itself.
        cancelRequest(this);
    }
    
    void cancelRequest(Object tag) {
        Logger.logDebug("PassengerOrderListFragment", "cancel======Volley Request");
        Fragment f = getTargetFragment();
        if (f!=null && f instanceof PassengerOrderFragment) {
            Logger.logDebug("PassengerOrderListFragment", "cancel======Volley Request:"+f);
            ((PassengerOrderFragment) f).cancelRequests(tag);
        }
    }
    
    /**
     * The left tab shows the pending count and the right tab the total, sent only while the parent
     * is added.
     */
    void updateCounts(int undone, int total) {
        Fragment f = getTargetFragment();
        if (f!= null && f.isAdded()) {
            if (f instanceof PassengerOrderFragment) {
                ((PassengerOrderFragment) f).setLeftCount(undone);
                ((PassengerOrderFragment) f).setRightCount(total);
            }
        }
    }

    void notifyParentRefreshStart() {
        Fragment f = getTargetFragment();
        if (f != null) {
            if (f instanceof PassengerOrderFragment) {
                ((PassengerOrderFragment) f).startRefresh();
            }
        }
    }

    void notifyParentRefreshEnd() {
        Fragment f = getTargetFragment();
        if (f != null) {
            if (f instanceof PassengerOrderFragment) {
                ((PassengerOrderFragment) f).stopRefresh();
            }
        }
    }

    @Override
    public void refresh(boolean force) {

        // 只有在未加载、列表为空 或者 强制的情况下才进行加载
        
        if(SharedPrefs.OwnUserConfig.isLoggedIn()) {
            // Relies on `initListView` having created `orderAdapter`. Each load restarts from page
            // 1.
            if (force || (!loaded) || orderAdapter.getItems() == null || orderAdapter.getItems().isEmpty()) {
                notifyParentRefreshStart();
                page = 1;
                requestTrades();
            }
        }

    }

    void notifyParentTab() {
        // The pending tab selects page 1 and the all-orders tab page 0, so an empty pending tab
        // moves to page 1.
        int tab = undone ? 1 : 0;

        Fragment f = getTargetFragment();
        if (f != null && f.isAdded()) {
            if (f instanceof PassengerOrderFragment) {
                ((PassengerOrderFragment) f).selectPage(tab);
            }
        }
    }

    @Override
    public void onEventMainThread(PendingMessage event) {
        MsgV3 msg = event.getMsg();
        if (msg != null && isFinishedType(msg.getSystem_type())) {
            // Posting defers the refresh until the current event dispatch has returned.
            new Handler().post(new PassengerOrderRefreshTask(this));
        }

    }

    /**
     * 更新列表
     * 
     */
    void onItemsLoaded(ArrayList<Object> items) {
        
        // Counts are updated only for a non-null list. Missing cached counts display as 0.
        setItems(items);
        
        
        if (items != null) {            
            undoneCount = undoneCount == null ? 0 : undoneCount;
            totalCount = totalCount == null ? 0 : totalCount;
            updateCounts(undoneCount, totalCount);
        }
        
    }
    
    /**
     * Splits `items` by class; any other object is not cached. List keys are prefixed with "true"
     * or "false", so the two tabs keep separate lists. The count keys are shared between tabs and
     * are written only once `tradeList` is set.
     */
    void cacheTrades() {
        
        ArrayList<Trade> trades = new ArrayList<Trade>();
        ArrayList<TradeMsgItem> tradeMsgItems = new ArrayList<TradeMsgItem>();
        for (Object data : items) {

            if (data instanceof Trade) {
                trades.add((Trade) data);
            } else if (data instanceof TradeMsgItem) {
                tradeMsgItems.add((TradeMsgItem) data);
            }
        }
        
        PageCache pageCache = PageCache.getInstance();
        if(pageCache != null) {
            pageCache.putPage(PassengerOrderListFragment.class, String.valueOf(undone) + "trades", trades);
            pageCache.putPage(PassengerOrderListFragment.class, String.valueOf(undone) + "tradeMsgItems", tradeMsgItems);
            
            if(tradeList != null) {
                pageCache.putPage(PassengerOrderListFragment.class, "totalCount", Integer.valueOf(tradeList.getTotal_count()));
                pageCache.putPage(PassengerOrderListFragment.class, "unDoneCount", Integer.valueOf(tradeList.getUndone_count()));
            }
        }
    }
    
    void restoreCache() {
        // 获取页面缓存
        
        ArrayList<Object> items = new ArrayList<Object>();

        // The type objects let the cache rebuild typed lists for this tab's key prefix.
        ArrayList<Trade> trades = (ArrayList<Trade>) PageCache.getInstance()
                .getPage(PassengerOrderListFragment.class,
                        String.valueOf(undone) + "trades",
                        new PassengerTradeListType(this).getType());

        ArrayList<TradeMsgItem> tradeMsgItems = (ArrayList<TradeMsgItem>) PageCache
                .getInstance()
                .getPage(PassengerOrderListFragment.class,
                        String.valueOf(undone) + "tradeMsgItems",
                        new PassengerTradeMsgListType(this).getType());
        
        if(trades != null) {
            items.addAll(trades);
        }
        if(tradeMsgItems != null) {
            // Messages are inserted at index 0 so they come before trades, matching the order
            // `updateList` builds.
            items.addAll(0,tradeMsgItems);
        }
        totalCount = (Integer)PageCache
                .getInstance()
                .getPage(PassengerOrderListFragment.class,
                        "totalCount",
                        Integer.class);
        undoneCount = (Integer)PageCache
                .getInstance()
                .getPage(PassengerOrderListFragment.class,
                        "unDoneCount",
                        Integer.class);
        
        // 只有当网络请求还没有返回数据的时候才更新列表
        if(!loaded) {
            // `loaded` is false until network data has arrived, so cached items never replace a
            // server response.
            onItemsLoaded(items);
        }
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        
        // Leaving the tab mid-request cancels it and stops the parent's refresh indicator.
        // Clearing `loading` keeps a later hide from cancelling again.
        if (loading && !isVisibleToUser) {
            cancelRequest(this);
            notifyParentRefreshEnd();
            loading = false;
        }
    }

}
