/*
 * Inflates the route-type layout into SelectRouteTypeView. init registers this view on its own
 * notifier. onFinishInflate inflates the layout once and fires the notifier, and onViewChanged
 * binds the title and icon views and then applies the defaults.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectRouteTypeView_
    extends SelectRouteTypeView
    implements OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public SelectRouteTypeView_(Context context) {
        super(context);
        init();
    }

    public SelectRouteTypeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectRouteTypeView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The notifier is swapped in only for the registration and the previous one is restored
     * afterwards.
     */
    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        titleView = ((TextView) finder.findViewById(R.id.titleView));
        iconView = ((ImageView) finder.findViewById(R.id.iconView));
        // Must follow both lookups, since applyDefaults writes to both views.
        applyDefaults();
    }

    @Override
    public void onFinishInflate() {
        // Inflation happens only on the first call; later calls only reach the superclass.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_select_route_type, this);
            viewNotifier.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }

}
