/*
 * Supplies TradeConfirmDialog's trade and view wiring. onCreate fills trade first from the "trade"
 * argument and then from the saved state, and registers this dialog on its own notifier.
 * onViewCreated fires that notifier, so the cancel and ok views get their click listeners.
 * onSaveInstanceState writes the trade back under the same key so it survives recreation, and
 * TradeConfirmBuilder's withTrade stores the trade as the argument that readArguments reads.
 */
package com.torlatro.haha.ui.trade;

import android.os.Bundle;
import android.view.View;

import com.torlatro.haha.R;
import com.torlatro.haha.model.Trade;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TradeConfirmDialog_ extends TradeConfirmDialog implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        readArguments();
        // Runs after readArguments, so a saved trade replaces the argument one; with no saved
        // state the argument value stays.
        restoreTrade(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier points at this dialog's own notifier only during inject and
        // super.onCreate, so inject registers there; the previous notifier comes back afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_fragment_trade_confirm, container, false);
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with restoreTrade; if trade is null here, null is restored.
        outState.putParcelable("trade", this.trade);
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews)this);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView, so lookups made then find nothing.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews viewFinder) {
        {
            View view = viewFinder.findViewById(R.id.cancel);
            if (view != null) {
                view.setOnClickListener(new TradeConfirmCancelClickListener(this));
            }
        }
        {
            View view = viewFinder.findViewById(R.id.ok);
            if (view != null) {
                view.setOnClickListener(new TradeConfirmOkClickListener(this));
            }
        }
    }

    private void restoreTrade(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A saved bundle without the key sets trade to null, since getParcelable returns null
            // for a missing key.
            trade = (com.torlatro.haha.model.Trade) savedInstanceState.getParcelable("trade");
        }
    }

    private void readArguments() {
        final Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("trade")) {
                trade = (com.torlatro.haha.model.Trade) args.getParcelable("trade");
            }
        }
    }

    public static TradeConfirmBuilder builder() {
        return new TradeConfirmBuilder();
    }

    public static class TradeConfirmBuilder {
        private Bundle args = new Bundle();

        private TradeConfirmBuilder() {
            super();
        }

        /**
         * Returns the subclass so the arguments, saved state and view wiring all take effect.
         */
        public TradeConfirmDialog build() {
            TradeConfirmDialog_ fragment = new TradeConfirmDialog_();
            fragment.setArguments(args);
            return fragment;
        }

        public TradeConfirmBuilder withTrade(Trade trade) {
            args.putParcelable("trade", trade);
            return this;
        }
    }

}
