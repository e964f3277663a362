package com.torlatro.haha.ui.driver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DriverRouteTradeDetailActivity_ extends DriverRouteTradeDetailActivity
		implements HasViews, OnViewChangedListener {

	public static final String ROUTE_ID_EXTRA = "routeId";

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public static DriverRouteTradeDetailActivity_.IntentBuilder_ builder(Context context) {
		return new DriverRouteTradeDetailActivity_.IntentBuilder_(context);
	}

	public static DriverRouteTradeDetailActivity_.IntentBuilder_ intent(Context context) {
		return new DriverRouteTradeDetailActivity_.IntentBuilder_(context);
	}

	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_driver_route_trade_detail);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		injectExtras_();
	}

	private void injectExtras_() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey(ROUTE_ID_EXTRA)) {
				routeId = extras_.getInt(ROUTE_ID_EXTRA);
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		injectExtras_();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		listView = (ListView) hasViews.findViewById(R.id.tradeList);
		errorLayout = hasViews.findViewById(R.id.errorLayout);
		errorText = (TextView) hasViews.findViewById(R.id.errorText);
		initViews();
	}

	public static class IntentBuilder_ {

		private final Context context_;
		private final Intent intent_;

		public IntentBuilder_(Context context) {
			context_ = context;
			intent_ = new Intent(context, DriverRouteTradeDetailActivity_.class);
		}

		public Intent get() {
			return intent_;
		}

		public void start() {
			context_.startActivity(intent_);
		}

		public DriverRouteTradeDetailActivity_.IntentBuilder_ routeId(int routeId) {
			intent_.putExtra(ROUTE_ID_EXTRA, routeId);
			return this;
		}
	}
}
