package com.torlatro.haha.ui.autorelease;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.R;
import com.torlatro.haha.model.AutoReleaseItemObject;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

public final class AutoReleaseRouteListActivity_ extends AutoReleaseRouteListActivity
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private Handler handler_ = new Handler(Looper.getMainLooper());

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
		setContentView(R.layout.activity_auto_release_route_list);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		refreshListView = ((PullToRefreshListView) hasViews.findViewById(R.id.routeList));
		emptyView = ((TextView) hasViews.findViewById(R.id.list_empty));
		View view = hasViews.findViewById(R.id.addRoute);
		if (view != null) {
			view.setOnClickListener(new AutoReleaseRouteAddClickListener(this));
		}
		initViews();
	}

	@Override
	void showRouteItems(List<AutoReleaseItemObject> items) {
		handler_.post(new RouteSetListRunnable(this, items));
	}

	@Override
	void showRoutes(List<AutoReleaseItemObject> items) {
		handler_.post(new RouteAppendListRunnable(this, items));
	}

	@Override
	void notifyRoutesChanged() {
		handler_.post(new RouteListRefreshRunnable(this));
	}

	@Override
	void removeRoute(AutoReleaseItemObject item) {
		handler_.post(new RouteRemoveRunnable(this, item));
	}

	// Entry points for the posted runnables to reach the superclass implementations.
	static void setRouteList(AutoReleaseRouteListActivity_ activity, List<AutoReleaseItemObject> items) {
		activity.superShowRouteItems(items);
	}

	static void appendRouteList(AutoReleaseRouteListActivity_ activity, List<AutoReleaseItemObject> items) {
		activity.superShowRoutes(items);
	}

	static void reloadRouteList(AutoReleaseRouteListActivity_ activity) {
		activity.superNotifyRoutesChanged();
	}

	static void removeRoute(AutoReleaseRouteListActivity_ activity, AutoReleaseItemObject item) {
		activity.superRemoveRoute(item);
	}

	private void superShowRouteItems(List<AutoReleaseItemObject> items) {
		super.showRouteItems(items);
	}

	private void superShowRoutes(List<AutoReleaseItemObject> items) {
		super.showRoutes(items);
	}

	private void superNotifyRoutesChanged() {
		super.notifyRoutesChanged();
	}

	private void superRemoveRoute(AutoReleaseItemObject item) {
		super.removeRoute(item);
	}

	public static AutoReleaseRouteListActivity_.IntentBuilder intent(Context context) {
		return new AutoReleaseRouteListActivity_.IntentBuilder(context);
	}

	public static class IntentBuilder {

		private final Context context;
		private final Intent intent;

		public IntentBuilder(Context context) {
			this.context = context;
			intent = new Intent(context, AutoReleaseRouteListActivity_.class);
		}

		public Intent get() {
			return intent;
		}

		public void start() {
			context.startActivity(intent);
		}
	}
}
