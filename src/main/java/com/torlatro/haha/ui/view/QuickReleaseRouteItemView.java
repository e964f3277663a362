/*
 * Passenger route item view that inflates its own item layout the first time onFinishInflate runs.
 * It then binds the start, end and way-point text views through the AndroidAnnotations notifier
 * registered in the constructor. A view created with build already has these text views set, so
 * setRouteInfo can be called right away.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.widget.TextView;

import com.torlatro.haha.R;

public final class QuickReleaseRouteItemView extends PassengerRouteItemView
        implements org.androidannotations.api.view.OnViewChangedListener {
    private boolean initialized = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier notifier = new org.androidannotations.api.view.OnViewChangedNotifier();


    /** 构造函数 */
    public QuickReleaseRouteItemView(Context context) {
        super(context);
        registerNotifiers();
    }


    /**
     * Calls onFinishInflate directly because a view created with new never receives that callback.
     * Without it, the address views would stay null and setRouteInfo would throw.
     */
    public static PassengerRouteItemView build(Context context) {
        QuickReleaseRouteItemView instance = new QuickReleaseRouteItemView(context);
        instance.onFinishInflate();
        return instance;
    }


    /**
     * Registers with this view's own notifier by making it current for a moment, then puts back
     * whichever notifier was current before.
     */
    private void registerNotifiers() {
        org.androidannotations.api.view.OnViewChangedNotifier
                previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(notifier);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }


    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        this.endAddrView = ((TextView) finder.findViewById(R.id.endAddr));
        this.wayPointsView = ((TextView) finder.findViewById(R.id.wayPoints));
        this.startAddrView = ((TextView) finder.findViewById(R.id.startAddr));
    }


    @Override
    public void onFinishInflate() {
        // The flag stops repeated calls from inflating the layout a second time.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_quick_release_item, this);
            this.notifier.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }
}
