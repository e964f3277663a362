package com.torlatro.haha.ui.trade;

import android.os.Bundle;
import android.view.View;

import com.torlatro.haha.R;
import com.torlatro.haha.model.Trade;

import n.a.a.a.c_2;

public final class TradeConfirmDialog_ extends TradeConfirmDialog implements n.a.a.a.a_2, n.a.a.a.b_2 {

    private View rootView;

    private final c_2 injector = new c_2();

    private void inject(Bundle savedInstanceState) {
        c_2.a((n.a.a.a.b_2) this);
        readArguments();
        restoreTrade(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        n.a.a.a.c_2 previousInjector = n.a.a.a.c_2.a(injector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        n.a.a.a.c_2.a(previousInjector);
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
        outState.putParcelable("trade", this.trade);
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.a((n.a.a.a.a_2)this);
    }

    @Override
    public View findViewById(int id) {
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public void a(n.a.a.a.a_2 viewFinder) {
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
