/*
 * Subclass that inflates the passenger row layout and binds its child views. Every constructor
 * registers this view with its own notifier. build then calls onFinishInflate, which inflates the
 * layout once and fires the notifier. onViewChanged fills the name, avatar and info fields and
 * wires the cancel button.
 */
package com.torlatro.haha.ui.autorelease;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AutoRoutePassengerItemView_ extends AutoRoutePassengerItemView implements OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is called both by build and
     * by the framework.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();


    public AutoRoutePassengerItemView_(Context context,android.util.AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public AutoRoutePassengerItemView_(Context context,android.util.AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoRoutePassengerItemView_(Context context) {
        super(context);
        init();
    }

    /**
     * Creates the view and inflates its layout.
     * 
     * @param context
     * @return an inflated AutoRoutePassengerItemView
     */
    public static AutoRoutePassengerItemView build(Context context) {
        // Views made in code are not inflated by the framework; without this call the child fields
        // stay null.
        AutoRoutePassengerItemView_ instance = new AutoRoutePassengerItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        // Swapping in helper makes the registration attach this view to its own notifier; the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    /**
     * Binds the views once the layout has been inflated.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        name = ((TextView) hasViews.findViewById(R.id.name));
        userAvatar = ((CircleNetWorkImageView) hasViews.findViewById(R.id.userAvatar));
        fix_info = ((TextView) hasViews.findViewById(R.id.fix_info));
        {
            View view = hasViews.findViewById(R.id.cancel);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        notifyCancel();
                    }
                });
            }
        }
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Children are added straight into this LinearLayout rather than into a new parent.
            inflate(getContext(), R.layout.view_auto_route_passenger_itemview, this);
            // Passes this view to the notifier as a HasViews so onViewChanged can look up children
            // by id.
            helper.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }

}
