package com.torlatro.haha.ui.driver;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.Request;
import com.app.model.detail.User;
import com.costum.android.widget.LoadMoreListView;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.DeleteRouteRequest;
import com.torlatro.haha.api.GsonRequest;
import com.torlatro.haha.model.DriverRouteList;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.chat.pending.PendingMessage;
import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.comm.TwoTabFragment;
import com.torlatro.haha.ui.order.DriverOrderListFragment;
import com.torlatro.haha.ui.view.DriverRouteListItemView;
import com.torlatro.haha.ui.view.DriverRouteListItemView_;
import com.torlatro.haha.ui.view.DriverVerifyDialogView;
import com.torlatro.haha.ui.view.DriverVerifyDialogView_;
import com.torlatro.haha.ui.view.TitledDialog;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.PageCache;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;
import java.util.Map;

/**
 * 车主“我的线路”的一页：待处理（有未处理订单的线路）或全部线路，分页加载（Route/my_route_list）。
 * 长按删除线路；发布或修改线路后收到广播就更新列表；车主认证没通过时提示去认证。
 */
public class DriverRouteListFragment extends BaseFragment implements TwoTabFragment.TabFragmentCallback {

	private static final String TAG = "DriverRouteListFragment";

	static final String ACTION_ROUTE_UPDATED = "action_broadcast_addOrUpdateRoute_success";

	/**
	 * 加载方式：1 重新加载第一页（替换列表），2 加载下一页（接在后面）
	 */
	static final int LOAD_REFRESH = 1;
	static final int LOAD_MORE = 2;

	private static final int PAGE_SIZE = 10;

	LoadMoreListView listView;
	TextView emptyView;

	RouteListAdapter adapter;

	/**
	 * 只看有待处理订单的线路
	 */
	boolean pendingMode;

	DriverRouteList routeList;

	int page = 1;
	int firstVisiblePosition;

	boolean loaded;
	boolean loading;

	/**
	 * 待处理的列表第一次加载为空时，转到“全部”那一页
	 */
	boolean needsReload = true;

	LoadMoreListView.OnLoadMoreListener loadMoreListener = new RouteListLoadMoreListener(this);

	private RouteUpdateReceiver routeUpdateReceiver;

	private TitledDialog verifyDialog;

	/**
	 * 线路列表的适配器
	 */
	class RouteListAdapter extends BaseAdapter {

		final DriverRouteListFragment fragment;
		private final Context context;
		private ArrayList<Route> routes;

		RouteListAdapter(DriverRouteListFragment fragment, Context context) {
			this.fragment = fragment;
			this.context = context;
		}

		ArrayList<Route> getRoutes() {
			return routes;
		}

		void setRoutes(ArrayList<Route> routes) {
			this.routes = routes;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return routes == null ? 0 : routes.size();
		}

		@Override
		public Route getItem(int position) {
			return routes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return routes.get(position).getRoute_id();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DriverRouteListItemView itemView;
			if (convertView == null) {
				itemView = DriverRouteListItemView_.build(context);
			} else {
				itemView = (DriverRouteListItemView) convertView;
			}
			itemView.setRoute(getItem(position));
			itemView.setRouteActionOnClickListener(new RouteItemActionBridge(this));
			return itemView;
		}
	}

	static boolean isViewActive(DriverRouteListFragment fragment) {
		return fragment.getActivity() != null && !fragment.isDetached() && fragment.isAdded()
				&& fragment.listView != null;
	}

	/**
	 * 删除一条线路（Route/delete_route）
	 */
	static void deleteRoute(DriverRouteListFragment fragment, Route route) {
		LoadingDialogUtils.showLoading(fragment.getActivity(), "正在删除线路...");
		fragment.addRequest(DeleteRouteRequest.create(route.getRoute_id(),
				new RouteDeleteSuccessListener(fragment, route), new RouteDeleteErrorListener(fragment)));
	}

	/**
	 * 发布或修改了一条线路：列表里有就替换，没有就加到最前面。
	 * 循环线路带的是 route_fixed_id（不是哪一天线路的 route_id），它的每一天重新加载
	 */
	static void handleRouteUpdate(DriverRouteListFragment fragment, Route route) {
		if (route == null || fragment.adapter == null) {
			return;
		}
		if (route.isAuto() == 1) {
			fragment.refreshRoutes();
			return;
		}
		ArrayList<Route> routes = fragment.adapter.getRoutes();
		if (routes == null) {
			routes = new ArrayList<Route>();
		}
		int index = routes.indexOf(route);
		if (index >= 0) {
			routes.set(index, route);
		} else if (!fragment.pendingMode) {
			routes.add(0, route);
			if (fragment.routeList != null) {
				fragment.routeList.setCount(fragment.routeList.getCount() + 1);
				fragment.updateRouteCount(fragment.routeList.getCount());
			}
		}
		fragment.adapter.setRoutes(routes);
		if (!routes.isEmpty()) {
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.emptyView.setVisibility(View.GONE);
		}
	}

	void initViews() {
		adapter = new RouteListAdapter(this, getActivity());
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new RouteListScrollListener(this));
		listView.setOnLoadMoreListener(loadMoreListener);
		emptyView.setVisibility(View.GONE);

		if (SharedPrefs.OwnUserConfig.isLoggedIn()) {
			if (pendingMode) {
				checkDriverVerified();
			}
			restoreRoutes();
		}
	}

	/**
	 * 先显示上次缓存的列表（后台读取）
	 */
	void restoreRoutes() {
		ArrayList<Route> routes = PageCache.getInstance().getPage(DriverRouteListFragment.class,
				cacheKey(), new DriverRouteListType().getType());
		if (routes != null) {
			showRoutes(routes);
		}
	}

	/**
	 * 重新加载第一页
	 */
	void refreshRoutes() {
		page = 1;
		requestRoutes(LOAD_REFRESH);
	}

	/**
	 * 缓存这一页的线路，下次打开时先显示（后台写入）
	 */
	void saveRoutes() {
		if (adapter != null && adapter.getRoutes() != null) {
			PageCache.getInstance().putPage(DriverRouteListFragment.class, cacheKey(),
					adapter.getRoutes());
		}
	}

	/**
	 * 缓存读出的线路，在主线程里显示（服务器的结果已经到了就不再显示缓存）
	 */
	void showRoutes(ArrayList<Route> routes) {
		if (isViewActive(this) && !loaded) {
			adapter.setRoutes(routes);
			listView.setVisibility(routes.isEmpty() ? View.GONE : View.VISIBLE);
		}
	}

	void requestRoutes(int loadType) {
		loading = true;
		if (getUserVisibleHint()) {
			showTargetLoading(true);
		}
		Map<String, String> params = BaseRequest.newParams();
		params.put("p", String.valueOf(page));
		params.put("p_num", String.valueOf(PAGE_SIZE));
		params.put("undone", pendingMode ? "1" : "0");
		Request<DriverRouteList> request = new GsonRequest<DriverRouteList>("Route", "my_route_list",
				params, DriverRouteList.class, new RouteListResponseListener(this, loadType),
				new RouteListErrorListener(this));
		addRequest(request);
	}

	/**
	 * 一次加载结束（成功或失败）
	 */
	void onLoadFinished() {
		showTargetLoading(false);
	}

	/**
	 * 待处理的线路一条也没有：转到“全部”
	 */
	void onPendingListEmpty() {
		Fragment target = getTargetFragment();
		if (target instanceof TwoTabFragment && target.isAdded()) {
			((TwoTabFragment) target).selectPage(1);
		}
	}

	/**
	 * 更新标签上的线路数
	 */
	void updateRouteCount(int count) {
		Fragment target = getTargetFragment();
		if (target instanceof DriverRouteTabListFragment && target.isAdded()) {
			if (pendingMode) {
				((DriverRouteTabListFragment) target).setLeftCount(count);
			} else {
				((DriverRouteTabListFragment) target).setRightCount(count);
			}
		}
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
		return SharedPrefs.OwnUserConfig.getId() + "_" + pendingMode + "_routes";
	}

	/**
	 * 车主认证没通过时提示：未认证、审核中或被拒绝（带原因）
	 */
	private void checkDriverVerified() {
		User user = SharedPrefs.OwnUserConfig.getUserInfo();
		if (user == null || user.driverStatus == 1) {
			return;
		}
		if (verifyDialog != null && verifyDialog.isShowing()) {
			return;
		}
		int state;
		switch (user.driverStatus) {
		case 0:
			state = 1;
			break;
		case 2:
			state = 2;
			break;
		default:
			state = 0;
			break;
		}
		verifyDialog = new TitledDialog(getActivity());
		DriverVerifyDialogView view = DriverVerifyDialogView_.build(getActivity());
		view.showStatus(state, user.driverStatusDesc);
		view.setViewListener(new VerifyDialogClickListener(this, verifyDialog));
		verifyDialog.setContentView(view);
		verifyDialog.setCanceledOnTouchOutside(true);
		verifyDialog.show();
	}

	@Override
	public void refresh(boolean manual) {
		Logger.logDebug(TAG, "refresh:" + pendingMode + "," + manual);
		if (!SharedPrefs.OwnUserConfig.isLoggedIn() || !isViewActive(this)) {
			return;
		}
		if (manual || !loaded || adapter.getRoutes() == null || adapter.getRoutes().isEmpty()) {
			refreshRoutes();
		}
	}

	@Override
	public void cache() {
		saveRoutes();
	}

	/**
	 * 订单状态变了，线路上待处理的订单数也跟着变：重新加载
	 */
	@Override
	public void onEventMainThread(PendingMessage message) {
		if (DriverOrderListFragment.isOrderStatusUpdate(message.getMsg().getSystem_type())
				&& isViewActive(this)) {
			refreshRoutes();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		routeUpdateReceiver = new RouteUpdateReceiver(this);
		HahaApplication.registerAppReceiver(getActivity(), routeUpdateReceiver, new IntentFilter(ACTION_ROUTE_UPDATED));
	}

	@Override
	public void onDestroy() {
		if (routeUpdateReceiver != null) {
			getActivity().unregisterReceiver(routeUpdateReceiver);
			routeUpdateReceiver = null;
		}
		super.onDestroy();
	}
}
