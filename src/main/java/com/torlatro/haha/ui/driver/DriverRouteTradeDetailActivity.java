package com.torlatro.haha.ui.driver;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.api.RouteDetailRequest;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.Trade;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.view.DriverOrderListItemView;
import com.torlatro.haha.ui.view.DriverOrderListItemView_;
import com.torlatro.haha.ui.view.DriverRouteTradeDetailHeadView;
import com.torlatro.haha.ui.view.DriverRouteTradeDetailHeadView_;

import java.util.List;

/**
 * 车主一条线路的详情与这条线路上的全部订单（Route/detail2）。订单处理后（广播
 * action_broadcast_trade_change）或线路修改后重新加载。
 */
public class DriverRouteTradeDetailActivity extends BaseActionBarActivity {

	static final String ACTION_TRADE_CHANGED = "action_broadcast_trade_change";

	int routeId;

	Route route;

	ListView listView;

	View errorLayout;

	TextView errorText;

	DriverRouteTradeDetailHeadView headView;

	TradeListAdapter adapter;

	private TradeChangeReceiver tradeChangeReceiver;

	/**
	 * 线路上的订单
	 */
	class TradeListAdapter extends BaseAdapter {

		private final Context context;
		List<Trade> trades;

		TradeListAdapter(Context context) {
			this.context = context;
		}

		void setTrades(List<Trade> trades) {
			this.trades = trades;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return trades == null ? 0 : trades.size();
		}

		@Override
		public Trade getItem(int position) {
			return trades.get(position);
		}

		@Override
		public long getItemId(int position) {
			return trades.get(position).getTrade_id();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DriverOrderListItemView itemView;
			if (convertView == null) {
				itemView = DriverOrderListItemView_.build(context);
			} else {
				itemView = (DriverOrderListItemView) convertView;
			}
			itemView.setData(DriverRouteTradeDetailActivity.this, getItem(position),
					route.getRoute_start_time(), route.getRoute_end());
			itemView.setOnTradeDeleteListener(new TradeItemRemovalHandler(this));
			return itemView;
		}
	}

	static void refreshTradeViews(DriverRouteTradeDetailActivity activity) {
		if (activity.isFinishing() || activity.route == null) {
			return;
		}
		activity.errorLayout.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		activity.headView.setRoute(activity.route);
		activity.adapter.setTrades(activity.route.getTrade_list());
	}

	void initViews() {
		headView = DriverRouteTradeDetailHeadView_.build(this);
		listView.addHeaderView(headView, null, false);
		adapter = new TradeListAdapter(this);
		listView.setAdapter(adapter);
		loadRouteDetail();
	}

	void loadRouteDetail() {
		showLoading();
		addRequest(RouteDetailRequest.create(routeId, new TradeDetailResponseListener(this),
				new TradeDetailErrorListener(this)));
	}

	/**
	 * 订单或线路变了：稍后重新加载
	 */
	void scheduleRefresh() {
		listView.removeCallbacks(refreshTask);
		listView.postDelayed(refreshTask, 500);
	}

	private final Runnable refreshTask = new TradeDetailRefreshRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tradeChangeReceiver = new TradeChangeReceiver(this);
		IntentFilter filter = new IntentFilter(ACTION_TRADE_CHANGED);
		filter.addAction(DriverRouteListFragment.ACTION_ROUTE_UPDATED);
		HahaApplication.registerAppReceiver(this, tradeChangeReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		if (listView != null) {
			listView.removeCallbacks(refreshTask);
		}
		unregisterReceiver(tradeChangeReceiver);
		super.onDestroy();
	}
}
