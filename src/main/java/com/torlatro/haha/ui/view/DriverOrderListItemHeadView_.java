/*
 * Subclass that inflates the header layout into itself, looks up its child views by id, assigns
 * them to the parent's fields and attaches click listeners to the chat icon and the route info
 * area. Each constructor registers the instance on a notifier of its own, and onFinishInflate
 * fires that notifier once after inflation. The fields are therefore filled only from that point
 * on.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DriverOrderListItemHeadView_
    extends DriverOrderListItemHeadView
    implements OnViewChangedListener
{

	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
	private boolean inflated = false;

    public DriverOrderListItemHeadView_(Context context) {
        super(context);
        initInjector();
    }

    public DriverOrderListItemHeadView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjector();
    }

    public DriverOrderListItemHeadView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjector();
    }

    /**
     * For creation from code: calling onFinishInflate by hand inflates the layout and fills the
     * fields before the view is returned.
     */
    public static DriverOrderListItemHeadView build(Context context) {
        DriverOrderListItemHeadView_ view = new DriverOrderListItemHeadView_(context);
        view.onFinishInflate();
        return view;
    }

    // Registers this view as listener on its own notifier, then restores the previous one
    private void initInjector() {
		// registerOnViewChangedListener acts on whichever notifier is current, so injector is
		// swapped in for the call and the earlier one is put back.
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	/**
	 * The chat icon is looked up twice, once for the field and once for its listener. A listener
	 * is attached only when its view exists in the layout.
	 */
	@Override
	public void onViewChanged(HasViews finder) {
		this.routeStartEnd = (TextView) finder.findViewById(R.id.route_start_end);
		this.routeStartTime = (TextView) finder.findViewById(R.id.route_start_time);
		this.arrowView = finder.findViewById(R.id.arrow);
		this.chatGroupIcon = (ImageView) finder.findViewById(R.id.chatGroup);
		View view201 = finder.findViewById(R.id.chatGroup);

		if (view201!= null) {
			view201.setOnClickListener(new DriverHeadClickListener(this));
		}
		View view202 = finder.findViewById(R.id.routeInfoLayout);

		if (view202!= null) {
			view202.setOnClickListener(new DriverHeadAltClickListener(this));
		}
	}

	@Override
	public void onFinishInflate() {
		// The flag stops a second inflation if onFinishInflate runs again on this instance. The
		// parent's onFinishInflate still runs on every call.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_driver_order_list_head_item, this);
			injector.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
		}
		super.onFinishInflate();
	}

}
