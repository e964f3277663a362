package com.torlatro.haha.ui.autorelease;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.adapter.BaseListAdapter;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.StringResultRequest;
import com.torlatro.haha.model.AutoReleaseItemObject;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.route.SetRouteAddressActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 循环线路：按周期自动发布的线路列表。可开关某条线路的自动发布、长按删除、点击查看详情，
 * 也可新建一条循环线路。
 */
public class AutoReleaseRouteListActivity extends BaseActionBarActivity {

	static final int PAGE_SIZE = 20;

	PullToRefreshListView refreshListView;

	TextView emptyView;

	List<AutoReleaseItemObject> routes = new ArrayList<AutoReleaseItemObject>();

	RouteListAdapter adapter;

	int page = 1;

	void initViews() {
		getSupportActionBar().setTitle("循环线路");

		adapter = new RouteListAdapter(this);
		refreshListView.setAdapter(adapter);
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshListView.setOnRefreshListener(new RouteListRefreshListener(this));
		refreshListView.setOnItemClickListener(new AutoReleaseRouteItemClickListener(this));
		refreshListView.getRefreshableView()
				.setOnItemLongClickListener(new AutoReleaseRouteItemLongClickListener(this));

		refreshRouteList(this, true);
	}

	/**
	 * 重新加载第一页
	 */
	static void refreshRouteList(AutoReleaseRouteListActivity activity, boolean showLoading) {
		activity.page = 1;
		if (showLoading) {
			LoadingDialogUtils.showLoading(activity, "正在加载数据....");
		}
		activity.addRequest(new FixedRouteListRequest(activity.page, PAGE_SIZE,
				new RouteListLoadListener(activity, showLoading),
				new RouteListRefreshErrorListener(activity, showLoading)));
	}

	/**
	 * 加载下一页
	 */
	void loadMoreRoutes() {
		page++;
		addRequest(new FixedRouteListRequest(page, PAGE_SIZE,
				new RouteListLoadSuccessListener(this),
				new RouteListErrorListener(this)));
	}

	/**
	 * 第一页：替换列表
	 */
	void showRouteItems(List<AutoReleaseItemObject> items) {
		routes.clear();
		if (items != null) {
			routes.addAll(items);
		}
		updateLoadMode(items);
		notifyRoutesChanged();
	}

	/**
	 * 后续的页：追加到列表
	 */
	void showRoutes(List<AutoReleaseItemObject> items) {
		if (items == null || items.isEmpty()) {
			page--;
		} else {
			routes.addAll(items);
		}
		updateLoadMode(items);
		notifyRoutesChanged();
	}

	private void updateLoadMode(List<AutoReleaseItemObject> items) {
		if (items == null || items.size() < PAGE_SIZE) {
			refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		}
	}

	void notifyRoutesChanged() {
		adapter.setItems(new ArrayList<AutoReleaseItemObject>(routes));
		emptyView.setVisibility(routes.isEmpty() ? View.VISIBLE : View.GONE);
	}

	void notifyListChanged() {
		adapter.notifyDataSetChanged();
	}

	void removeRoute(AutoReleaseItemObject item) {
		routes.remove(item);
		notifyRoutesChanged();
	}

	/**
	 * @param routeId 循环线路 id
	 */
	AutoReleaseItemObject getRouteItem(int routeId) {
		for (AutoReleaseItemObject item : routes) {
			if (item.getId() == routeId) {
				return item;
			}
		}
		return null;
	}

	/**
	 * 打开或关闭一条线路的自动发布
	 */
	void setRouteOpen(int routeId, boolean open) {
		Map<String, String> params = BaseRequest.newParams();
		params.put("route_fixed_id", String.valueOf(routeId));
		params.put("route_fixed_status", open ? "1" : "0");

		LoadingDialogUtils.showLoading(this);
		addRequest(new StringResultRequest("Routefixed", "SetRoutefixedStatus", params,
				new RouteOpenStatusListener(this, routeId, open),
				new RouteListErrorHandler(this)));
	}

	static void deleteRoute(AutoReleaseRouteListActivity activity, AutoReleaseItemObject item) {
		Map<String, String> params = BaseRequest.newParams();
		params.put("route_fixed_id", String.valueOf(item.getId()));

		LoadingDialogUtils.showLoading(activity, "正在删除...", false);
		activity.addRequest(new StringResultRequest("Routefixed", "DeleteRoutefixed", params,
				new RouteDeleteSuccessListener(activity, item),
				new RouteListRefreshErrorHandler(activity)));
	}

	void openRoute(AutoReleaseItemObject item) {
		AutoRouteDetailActivity_.builder(this).releaseItem(item).routeId(item.getId()).start();
	}

	void createRoute() {
		Route route = new Route();
		route.setAuto(1);
		SetRouteAddressActivity.launchNew(this, route);
	}

	class RouteListAdapter extends BaseListAdapter<AutoReleaseItemObject> {

		private final AutoReleaseRouteItemView.OnOpenChangeListener openChangeListener = new RouteOpenChangeListener(
				AutoReleaseRouteListActivity.this);

		RouteListAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AutoReleaseRouteItemView view;
			if (convertView == null) {
				view = AutoReleaseRouteItemView_.build(context);
			} else {
				view = (AutoReleaseRouteItemView) convertView;
			}
			view.bind(items.get(position), openChangeListener);
			return view;
		}
	}

	/**
	 * 从详情或新建循环线路回来时刷新列表
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (adapter != null) {
			refreshRouteList(this, false);
		}
	}
}
