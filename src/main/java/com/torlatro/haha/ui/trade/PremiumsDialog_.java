/*
 * Connects PremiumsDialog to the dialog_trade_premiums_info layout. onCreate registers this dialog
 * on its own notifier while it is the current one. onViewCreated then fires it, and the callback
 * binds the content TextView, attaches a PremiumsClickListener to the ok view and fills the text.
 * Lookups go through rootView, so nothing is found before onCreateView.
 */
package com.torlatro.haha.ui.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PremiumsDialog_ extends PremiumsDialog implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only the inject call
        // registers on this dialog's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated only when the superclass supplies no view.
            rootView = inflater.inflate(R.layout.dialog_trade_premiums_info, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews)this);
    }

    @Override
    public View findViewById(int id) {
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews viewFinder) {
        contentView = (TextView) viewFinder.findViewById(R.id.content);
        {
            View view = viewFinder.findViewById(R.id.ok);
            if (view != null) {
                // Skipped when the layout has no ok view, which leaves the dialog without that
                // button action.
                view.setOnClickListener(new PremiumsClickListener(this));
            }
        }
        // Called after contentView is bound; a layout without a content view makes it throw a
        // NullPointerException.
        fillContent();
    }

}
