package com.torlatro.haha.ui.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torlatro.haha.R;

import n.a.a.a.c_2;

public final class PremiumsDialog_ extends PremiumsDialog implements n.a.a.a.a_2, n.a.a.a.b_2 {

    private View rootView;

    private final c_2 injector = new c_2();

    private void inject(Bundle savedInstanceState) {
        c_2.a((n.a.a.a.b_2) this);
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
            rootView = inflater.inflate(R.layout.dialog_trade_premiums_info, container, false);
        }
        return rootView;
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
        contentView = (TextView) viewFinder.findViewById(R.id.content);
        {
            View view = viewFinder.findViewById(R.id.ok);
            if (view != null) {
                view.setOnClickListener(new PremiumsClickListener(this));
            }
        }
        fillContent();
    }

}
