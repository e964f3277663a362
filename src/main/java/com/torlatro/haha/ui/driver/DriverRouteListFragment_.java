package com.torlatro.haha.ui.driver;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.costum.android.widget.LoadMoreListView;
import com.torlatro.haha.R;
import com.torlatro.haha.model.Route;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

public final class DriverRouteListFragment_ extends DriverRouteListFragment
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private View contentView_;
	private Handler handler_ = new Handler(Looper.getMainLooper());

	public static DriverRouteListFragment_.FragmentBuilder_ builder() {
		return new DriverRouteListFragment_.FragmentBuilder_();
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		injectFragmentArguments_();
		if (savedInstanceState != null) {
			firstVisiblePosition = savedInstanceState.getInt("firstVisiblePosition");
		}
	}

	private void injectFragmentArguments_() {
		Bundle args_ = getArguments();
		if (args_ != null) {
			if (args_.containsKey("pendingMode")) {
				pendingMode = args_.getBoolean("pendingMode");
			}
		}
	}

	// Entry points for the posted tasks to reach the superclass implementations.
	static void loadRoutes(DriverRouteListFragment_ fragment_) {
		fragment_.superRestoreRoutes();
	}

	static void refreshRoutes(DriverRouteListFragment_ fragment_) {
		fragment_.superSaveRoutes();
	}

	static void updateRoutes(DriverRouteListFragment_ fragment_, ArrayList routes) {
		fragment_.superShowRoutes(routes);
	}

	private void superRestoreRoutes() {
		super.restoreRoutes();
	}

	private void superSaveRoutes() {
		super.saveRoutes();
	}

	@SuppressWarnings("unchecked")
	private void superShowRoutes(ArrayList routes) {
		super.showRoutes((ArrayList<Route>) routes);
	}

	@Override
	public void restoreRoutes() {
		BackgroundExecutor.execute(new RouteLoadTask(this, "", 0, ""));
	}

	@Override
	public void saveRoutes() {
		BackgroundExecutor.execute(new RouteRefreshTask(this, "", 0, ""));
	}

	@Override
	public void showRoutes(ArrayList<Route> routes) {
		handler_.post(new RouteListUpdateRunnable(this, routes));
	}

	@Override
	public View findViewById(int id) {
		if (contentView_ == null) {
			return null;
		}
		return contentView_.findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fragment_driver_route_list, container, false);
		}
		return contentView_;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("firstVisiblePosition", firstVisiblePosition);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		listView = (LoadMoreListView) hasViews.findViewById(R.id.driver_route_lists);
		emptyView = (TextView) hasViews.findViewById(R.id.route_list_empty);
		initViews();
	}

	public static class FragmentBuilder_ {

		private Bundle args_ = new Bundle();

		private FragmentBuilder_() {
		}

		public DriverRouteListFragment build() {
			DriverRouteListFragment_ fragment_ = new DriverRouteListFragment_();
			fragment_.setArguments(args_);
			return fragment_;
		}

		public DriverRouteListFragment_.FragmentBuilder_ pendingMode(boolean pendingMode) {
			args_.putBoolean("pendingMode", pendingMode);
			return this;
		}
	}
}
