/*
 * Subclass of DriverProcessOrderDialog that fills in arguments, saved state and view bindings
 * through the AndroidAnnotations runtime. onCreate installs its own OnViewChangedNotifier, reads
 * the "time", "end" and "trade" arguments and then any saved "trade". onViewCreated later fires
 * that notifier, so onViewChanged binds the name, avatar, time and amount views, attaches the
 * three button listeners and calls initImages. The Builder packs trade, time and end into the
 * arguments Bundle before the instance is created.
 */
package com.torlatro.haha.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.Trade;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DriverProcessOrderDialog_
        extends DriverProcessOrderDialog
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private View rootView;

    /**
     * A saved "trade" replaces the one from the arguments because restoreState calls this after
     * bindTrade; a null bundle, as on first creation, keeps the argument value.
     */
    private void restoreTrade(Bundle bundle) {
        if (bundle!= null) {
            trade = (Trade) bundle.getParcelable("trade");
        }
    }

    /**
     * Each key is copied only when present, so a field keeps its default for any Builder setter
     * that was not called.
     */
    private void bindTrade() {
        Bundle bundle = getArguments();
        if (bundle!= null) {
            if (bundle.containsKey("time")) {
                startTime = bundle.getString("time");
            }
            if (bundle.containsKey("end")) {
                endPlace = bundle.getString("end");
            }
            if (bundle.containsKey("trade")) {
                trade = (Trade) bundle.getParcelable("trade");
            }
        }
    }

    private void restoreState(Bundle bundle) {
        // This runs while onCreate has this dialog's injector installed as the current notifier,
        // so the listener is registered on that injector.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bindTrade();
        restoreTrade(bundle);
    }

    /**
     * Lookups made before onCreateView has stored the root view return null instead of failing.
     */
    public View findViewById(int p0) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(p0);
    }

    public void onCreate(Bundle p0) {
        // The previous notifier is put back after super.onCreate, so later registrations elsewhere
        // do not go to this dialog's injector.
        OnViewChangedNotifier injectionhelper = OnViewChangedNotifier.replaceNotifier(injector);
        restoreState(p0);
        super.onCreate(p0);
        OnViewChangedNotifier.replaceNotifier(injectionhelper);
    }

    @Override
    public void onViewChanged(HasViews p0) {
        nameView = (TextView) p0.findViewById(R.id.nick);
        avatarView = (CircleNetWorkImageView) p0.findViewById(R.id.avatarImage);
        timeView = (TextView) p0.findViewById(R.id.route_start_time);
        amountView = (TextView) p0.findViewById(R.id.trade_seats_price);
        // Each button is optional in the layout; a missing id just leaves that action unbound.
        View view = p0.findViewById(R.id.cancelOrder);
        if (view != null) {
            view.setOnClickListener(new DriverProcessDialogConfirmListener(this));
        }
        view = p0.findViewById(R.id.close);
        if (view != null) {
            view.setOnClickListener(new DriverProcessDialogSecondListener(this));
        }
        view = p0.findViewById(R.id.confirmedOrder);
        if (view != null) {
            view.setOnClickListener(new DriverProcessDialogDismissListener(this));
        }
        // initImages runs last, after every view field above has been assigned.
        initImages();
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        // The superclass may supply its own view; only when it returns null is
        // dialog_fragment_driver_process_order inflated, not attached to the container.
        View view = super.onCreateView(layoutinflater, viewgroup, bundle);
        rootView = view;
        if (view == null) {
            rootView = layoutinflater.inflate(R.layout.dialog_fragment_driver_process_order, viewgroup, false);
        }
        return rootView;
    }

    public void onSaveInstanceState(Bundle p0) {
        super.onSaveInstanceState(p0);
        // Only the trade is saved; time and end come back from the arguments when the dialog is
        // recreated.
        p0.putParcelable("trade", trade);
    }

    public void onViewCreated(View p0, Bundle p1) {
        super.onViewCreated(p0, p1);
        // Firing the injector here is what triggers onViewChanged, so the view fields stay null
        // until the view exists.
        injector.notifyViewChanged(this);
    }

    public static DriverProcessOrderDialog_.Builder builder() {
        return new DriverProcessOrderDialog_.Builder();
    }

    public static class Builder {

        private Bundle args;

        public DriverProcessOrderDialog build() {
            // build returns the subclass, typed as DriverProcessOrderDialog, with the collected
            // Bundle as its arguments.
            DriverProcessOrderDialog_ driverprocessorderdialog_ = new DriverProcessOrderDialog_();
            driverprocessorderdialog_.setArguments(args);
            return driverprocessorderdialog_;
        }

        public DriverProcessOrderDialog_.Builder setTrade(Trade trade) {
            args.putParcelable("trade", trade);
            return this;
        }

        public DriverProcessOrderDialog_.Builder setTime(String time) {
            args.putString("time", time);
            return this;
        }

        public DriverProcessOrderDialog_.Builder setEnd(String end) {
            args.putString("end", end);
            return this;
        }

        private Builder() {
            super();
            args = new Bundle();
        }

    }

}
