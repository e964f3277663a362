/*
 * Shows one tab of a driver's orders as a sectioned list: each route is a section header and its
 * trades are the rows below it. The undone flag decides whether pending or all orders are
 * requested, which cache key is used and which parent tab count is updated. refresh asks for page
 * 1 through TradeRequests and registers the request with the parent DriverOrderFragment, so it can
 * be cancelled when the tab is hidden or detached. Route items come in through onRouteItems, which
 * fills the adapter and pushes the counts up to the parent tabs. Items and counts are kept in
 * PageCache between sessions, and certain push message types post a reset task.
 */
package com.torlatro.haha.ui.order;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.handmark.pulltorefresh.library.extras.pinnedheaderlistview.SectionedBaseAdapter;
import com.torlatro.haha.api.TradeRequests;
import com.torlatro.haha.model.DriverOrderList;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.Trade;
import com.torlatro.haha.ui.chat.pending.PendingMessage;
import com.torlatro.haha.ui.comm.TwoTabFragment;
import com.torlatro.haha.ui.view.DriverOrderListItemHeadView;
import com.torlatro.haha.ui.view.DriverOrderListItemHeadView_;
import com.torlatro.haha.ui.view.DriverOrderListItemView;
import com.torlatro.haha.ui.view.DriverOrderListItemView_;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.PageCache;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;

public class DriverOrderListFragment extends Fragment implements
		TwoTabFragment.TabFragmentCallback {

	PullToRefreshPinnedHeaderListView listView;
	TextView emptyView;
	View loadingView;

	/**
	 * True for the pending tab; it sends oper_flag 1 instead of 0 and becomes part of the cache
	 * key, e.g. "trueorderList".
	 */
	boolean undone;

	int position;
	/**
	 * Page number sent with the next request; refresh resets it to 1.
	 */
	int page;

	DriverOrderList orderList;
	DriverOrderListAdapter adapter;

	/**
	 * 当前订单总数
	 */
	private Integer totalCount;

	/**
	 * 当前未完成订单数目
	 */
	private Integer unDoneCount;

	/**
	 * Maps routes to sections and each route's trade list to the rows of that section; a null
	 * route list gives zero sections and a null trade list gives zero rows.
	 */
	class DriverOrderListAdapter extends SectionedBaseAdapter {

		final DriverOrderListFragment fragment = DriverOrderListFragment.this;
		private Context context;
		protected ArrayList<DriverOrderList.RouteItem> routes;

		DriverOrderListAdapter(Context context) {
			this.context = context;
		}

		public void setRoutes(ArrayList<DriverOrderList.RouteItem> routes) {
			this.routes = routes;
			Logger.logDebug("DriverOrderListFragment",
					"DriverOrderListAdapter--->setList" + routes);
			notifyDataSetChanged();
		}

		public ArrayList<DriverOrderList.RouteItem> getRoutes() {
			return routes;
		}

		@Override
		public int getSectionCount() {
			return routes != null ? routes.size() : 0;
		}

		@Override
		public int getCountForSection(int section) {
			ArrayList<Trade> list = routes.get(section).getTrade_item();
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int section, int position) {
			return routes.get(section).getTrade_item().get(position);
		}

		@Override
		public long getItemId(int section, int position) {
			// Every row reports id 0, so ids cannot tell rows apart.
			return 0;
		}

		@Override
		public View getSectionHeaderView(int section, View convertView,
				ViewGroup parent) {
			Logger.logDebug("DriverOrderListFragment",
					"getSectionHeaderView====" + section);
			DriverOrderListItemHeadView headView = null;
			// A recycled view is reused by casting it, which relies on the list handing back only
			// header views that this method built.
			if (convertView == null) {
				headView = DriverOrderListItemHeadView_.build(context);
			} else {
				headView = (DriverOrderListItemHeadView) convertView;
			}
			headView.bind(routes.get(section));
			return headView;
		}

		@Override
		public View getItemView(int section, int position, View convertView,
				ViewGroup parent) {
			DriverOrderListItemView itemView = null;

			if (convertView == null) {
				itemView = DriverOrderListItemView_.build(context);
			} else {
				itemView = (DriverOrderListItemView) convertView;
			}
			// Date and destination stay empty when the route item carries no route, so the row is
			// still bound.
			String date = "";
			String dest = "";
			Route route = routes.get(section).getRoute();
			if (route != null) {
				date = route.getRoute_start_time();
				dest = route.getRoute_end();
			}
			itemView.setData(getActivity(), routes.get(section)
					.getTrade_item().get(position), date, dest);
			// A new listener is attached on every bind and carries the section index, so a delete
			// can be tied to the route it belongs to.
			itemView.setOnTradeDeleteListener(new DriverTradeDeleteListener(
					this, section));
			return itemView;
		}

	}

	// Accessors for the listener classes in this package.
	static void callUpdatePagingMode(DriverOrderListFragment fragment,
			DriverOrderList orderList) {
		fragment.updatePagingMode(orderList);
	}

	static boolean callIsViewAttached(DriverOrderListFragment fragment) {
		return fragment.isViewAttached();
	}

	private void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	boolean isViewAttached() {
		// Holds only while the fragment has an activity, is not detached and is added; callbacks
		// check it before touching views.
		return getActivity() != null &&  !isDetached() && isAdded();
	}

	final void showList() {
		if (listView != null) {
			listView.setVisibility(View.VISIBLE);
		}
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
	}

	final void requestOrders() {
		// Marks a request as outstanding so that hiding the tab later cancels it through
		// setUserVisibleHint.
		needsSync = true;
		int oper_flag = undone ? 1 : 0;
		Logger.logDebug("DriverOrderListFragment", "unDone:" + oper_flag);
		Request<?> request = TradeRequests.getDriverOrderList(page,
				oper_flag, new DriverOrderResponseListener(this),
				new DriverOrderErrorListener(this));
		// Despite its name, forwardError hands the request to the parent with this fragment as the
		// tag, which is how forwardResult(this) can cancel it later.
		forwardError(request, this);
	}

	@Override
	public void cache() {
		saveCache();
	}

	void notifyTarget(int unshownOrders) {

		// Negative counts are clamped, e.g. −2 is shown as 0; the count goes to the left tab for
		// the pending list and to the right tab otherwise.
		if (unshownOrders < 0) {
			unshownOrders = 0;
		}

		Fragment target = getTargetFragment();
		if (target != null && target.isAdded()) {
			if (target instanceof DriverOrderFragment) {
				if (undone) {
					((DriverOrderFragment) target)
							.setLeftCount(unshownOrders);
				} else {
					Logger.logDebug("DriverOrderListFragment", " ! undone :"
							+ unshownOrders);
					((DriverOrderFragment) target)
							.setRightCount(unshownOrders);
				}
			}
		}
	}

	/**
	 * Updates both tab counts at once; the parent ignores any value equal to the one it last
	 * showed.
	 */
	void notifyTargetCounts(int unDoneCount, int totalCount) {
		Fragment target = getTargetFragment();
		if (target != null && target.isAdded()) {
			if (target instanceof DriverOrderFragment) {
				((DriverOrderFragment) target).setLeftCount(unDoneCount);
				((DriverOrderFragment) target).setRightCount(totalCount);
			}
		}
	}

	void forwardError(Request<?> request, Object object) {
		Fragment target = getTargetFragment();

		if (target != null && target instanceof DriverOrderFragment) {
			((DriverOrderFragment) target).addRequest(request, object);
		}
	}

	void forwardResult(Object object) {
		Fragment target = getTargetFragment();

		if (target != null && target instanceof DriverOrderFragment) {
			((DriverOrderFragment) target).cancelRequests(object);
		}
	}

	void onRouteItems(ArrayList<DriverOrderList.RouteItem> items) {
		if (adapter != null) {
			adapter.setRoutes(items);
		}
		// 更新标签
		if (items != null) {
			if (!items.isEmpty()) {
				showList();
			}

			// Counts are only filled from the cache, and null becomes 0, so before any cache has
			// been read both tabs show 0.
			unDoneCount = unDoneCount == null ? 0 : unDoneCount
					.intValue();

			totalCount = totalCount == null ? 0 : totalCount.intValue();

			notifyTargetCounts(unDoneCount.intValue(), totalCount.intValue());
		}
	}

	boolean loaded;

	@Override
	public void refresh(boolean manual) {
		Logger.logDebug("DriverOrderListFragment", "doRefresh:" + undone);
		if (SharedPrefs.OwnUserConfig.isLoggedIn()) {
			// A manual refresh always reloads; an automatic one reloads only when nothing is
			// loaded yet or the list is empty, and because of short-circuiting the adapter is not
			// touched when nothing is loaded.
			if (manual || (!loaded || adapter.getRoutes() == null || adapter
					.getRoutes().isEmpty())) {
				// Calls the parent's startRefresh before requesting page 1 again.
				hideTargetLoading();
				page = 1;
				requestOrders();
			}
		}
	}

	/**
	 * 用于更新分页模式。
	 */
	void updatePagingMode(DriverOrderList orderList) {
		if (listView != null) {
			// Turns off pull-to-load once the current page reaches the page count, e.g. p 3 of 3
			// gives DISABLED, while p 2 of 3 keeps PULL_FROM_END so the next page can be pulled.
			if (orderList.getP() >= orderList.getPage_count()) {
				listView.setMode(PullToRefreshBase.Mode.DISABLED);
			} else {
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			}
		}
	}

	void initView() {
		// Runs only while attached. The loading view stays up until onRouteItems gets a non-empty
		// list, and the cache is read only for a logged-in user.
		if (isViewAttached()) {
			adapter = new DriverOrderListAdapter(getActivity());
			listView.getRefreshableView()
							.setAdapter(adapter);
			listView.getRefreshableView()
								.setPinHeaders(false);
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			
			listView.setOnRefreshListener(new DriverOrderPullListener(this));
			listView.getRefreshableView()
							.setOnScrollListener(new DriverOrderScrollListener(this));

			showLoading();

			if (SharedPrefs.OwnUserConfig.isLoggedIn()) {
				restoreCache();
			}
			Logger.logDebug("DriverOrderListFragment", "initView:" + undone);
		}
	}

	public static boolean isOrderStatusUpdate(int hahaCmd) {
		// True only for the ten system types listed; every other type leaves the list as it is.
		boolean refreshOrder = false;
		switch (hahaCmd) {
		case 39:
		case 42:
		case 47:
		case 48:
		case 50:
		case 52:
		case 57:
		case 61:
		case 62:
		case 65:
			refreshOrder = true;
			break;
		}
		return refreshOrder;
	}

	@Override
	public void onEventMainThread(PendingMessage event) {
		Logger.logDebug("DriverOrderListFragment",
				"====onEventMainThread===");
		int hahaCmd = event.getMsg().getSystem_type();
		if (isOrderStatusUpdate(hahaCmd)) {
			// Posting to a new Handler runs the reset on this thread's looper after the current
			// event has been handled.
			new Handler().post(new DriverOrderResetTask(this));
		}
	}
	
	
	void notifyUndoneState(){
		int mode = undone ? 1 : 0;
		Fragment target = getTargetFragment();
		if (target != null) {
			if(target instanceof DriverOrderFragment && target.isAdded()){
				((DriverOrderFragment) target).selectPage(mode);
			}
		}
	}

	boolean autoLoad = true;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// When the tab is hidden while a request is outstanding, its requests are cancelled
		// through the parent, the parent's stopRefresh is called, and the flag is cleared so this
		// happens once per request.
		if (needsSync && !isVisibleToUser) {
			forwardResult(this);
			showTargetLoading();
			needsSync = false;
		}
	}

	void restoreCache() {
		// The list is read under a key for this tab, while the two counts share keys for both
		// tabs; cached items are applied only if nothing has been loaded yet.
		@SuppressWarnings("unchecked")
		ArrayList<DriverOrderList.RouteItem> items = (ArrayList<DriverOrderList.RouteItem>) PageCache
				.getInstance().getPage(
						DriverOrderListFragment.class,
						String.valueOf(undone) + "orderList",
						new DriverRouteListType(this).getType());

		totalCount = (Integer) PageCache.getInstance().getPage(
				DriverOrderListFragment.class, "totalCount", Integer.class);

		unDoneCount = (Integer) PageCache.getInstance().getPage(
				DriverOrderListFragment.class, "unDoneCount", Integer.class);

		if (!loaded) {
			onRouteItems(items);
		}
	}

	/**
	 * Counts are saved from the last received orderList; if none has arrived yet, only the items
	 * are written.
	 */
	void saveCache() {
		Logger.logDebug("DriverOrderListFragment", "put Cache");
		if (adapter != null) {
			ArrayList<DriverOrderList.RouteItem> items = adapter.getRoutes();
			if (items != null) {
				PageCache.getInstance().putPage(
						DriverOrderListFragment.class,
						String.valueOf(undone) + "orderList", items);
			} 
			if(orderList != null){
				PageCache.getInstance().putPage(
						DriverOrderListFragment.class, "totalCount",
						orderList.getTotal_count());

				PageCache.getInstance().putPage(
						DriverOrderListFragment.class, "unDoneCount",
						orderList.getUndone_count());
			}
		}
	}

	boolean needsSync;

	void hideTargetLoading() {
		Fragment target = getTargetFragment();
		if (target != null) {
			if (target instanceof DriverOrderFragment) {
				((DriverOrderFragment) target).startRefresh();
			}
		}
	}

	void showTargetLoading() {
		Fragment target = getTargetFragment();
		if (target != null) {
			if (target instanceof DriverOrderFragment) {
				((DriverOrderFragment) target).stopRefresh();
			}
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		
		
		// Cancels any requests tagged with this fragment so that no response comes back after it
		// has left the activity.
		forwardResult(this);
	}

	ArrayList<DriverOrderList.RouteItem> routeItems = new ArrayList<DriverOrderList.RouteItem>();
	
	
}
