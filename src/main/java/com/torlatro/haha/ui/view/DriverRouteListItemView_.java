/*
 * Subclass that inflates the route item layout into itself and assigns the four text fields by id.
 * No click listeners are attached here, since the parent sets them on the whole row in setRoute.
 * Each constructor registers the instance on its own notifier, which onFinishInflate fires once
 * after inflation.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torlatro.haha.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DriverRouteListItemView_
    extends DriverRouteListItemView
    implements OnViewChangedListener
{

	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
	private boolean inflated = false;

    public DriverRouteListItemView_(Context context) {
        super(context);
        initInjector();
    }

    public DriverRouteListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjector();
    }

    public DriverRouteListItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjector();
    }

    /**
     * Creates a row in code and calls onFinishInflate, so the fields are set before setRoute is
     * used.
     */
    public static DriverRouteListItemView build(Context context) {
        DriverRouteListItemView_ view = new DriverRouteListItemView_(context);
        view.onFinishInflate();
        return view;
    }

    // Registers this view as listener on its own notifier, then restores the previous one
    private void initInjector() {
		// registerOnViewChangedListener acts on the current notifier, hence the temporary swap.
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	/**
	 * A field whose id is missing from the layout is left null, and setRoute would then fail on
	 * it.
	 */
	@Override
	public void onViewChanged(HasViews finder) {
		this.routeStartTime = (TextView) finder.findViewById(R.id.route_start_time);
		this.routeStartEnd = (TextView) finder.findViewById(R.id.route_start_end);
		this.routeStatus = (TextView) finder.findViewById(R.id.route_status);
		this.tradeInfo = (TextView) finder.findViewById(R.id.route_trade_info);
	}

	@Override
	public void onFinishInflate() {
		// Guards against inflating the layout twice on the same instance. The parent's
		// onFinishInflate runs every time.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_driver_route_list_item, this);
			injector.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
		}
		super.onFinishInflate();
	}

}
