package com.torlatro.haha.ui.autorelease;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.comm.ViewHasViews;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AutoReleaseRouteItemView_ extends AutoReleaseRouteItemView implements OnViewChangedListener {

	private boolean inflated = false;
	private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

	public AutoReleaseRouteItemView_(Context context) {
		super(context);
		init();
	}

	public AutoReleaseRouteItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public static AutoReleaseRouteItemView build(Context context) {
		AutoReleaseRouteItemView_ instance = new AutoReleaseRouteItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	private void init() {
		OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousHelper);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		routeStartEnd = ((TextView) hasViews.findViewById(R.id.route_start_end));
		startTime = ((TextView) hasViews.findViewById(R.id.start_time));
		cycleDates = ((TextView) hasViews.findViewById(R.id.cycle_dates));
		routeOpen = ((ImageView) hasViews.findViewById(R.id.route_open));
		View view = hasViews.findViewById(R.id.route_open);
		if (view != null) {
			view.setOnClickListener(new RouteOpenClickListener(this));
		}
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_auto_release_route_item, this);
			helper.notifyViewChanged(ViewHasViews.of(this));
		}
		super.onFinishInflate();
	}
}
