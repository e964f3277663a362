/*
 * Subclass of JustLookPassengerRouteFragment that looks up its views by id and starts loading.
 * onCreateView inflates fragment_search_route_list unless the parent class already returns a view.
 * onViewCreated then notifies this fragment through its own notifier, and onViewChanged looks up
 * the spinner, the list and the no-result text before calling getPageName. The nested builder
 * creates instances that carry an empty argument Bundle.
 */
package com.torlatro.haha.ui.search.passengerRoute;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JustLookPassengerRouteFragment_ extends JustLookPassengerRouteFragment implements HasViews, OnViewChangedListener {
    private View contentView_;
    private final OnViewChangedNotifier injectionHelper_ = new OnViewChangedNotifier();

    private void initInjection(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static JustLookPassengerRouteFragmentBuilder builder() {
        return new JustLookPassengerRouteFragmentBuilder();
    }

    @Override
    public View findViewById(int i) {
        // Returns null until onCreateView has stored the content view, so any lookup before then
        // finds nothing.
        return contentView_ == null ? null : contentView_.findViewById(i);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        loadingView = (ProgressBar) viewFinder.findViewById(R.id.loading);
        listView = (PullToRefreshListView) viewFinder.findViewById(R.id.route_lits);
        noResultView = (TextView) viewFinder.findViewById(R.id.search_noresult_tv);
        // This call runs only after all three views are assigned, because getPageName uses
        // listView and loadPage uses noResultView.
        getPageName();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Makes injectionHelper_ the current notifier while initInjection registers this fragment
        // with it, then restores the previous notifier after super.onCreate returns.
        OnViewChangedNotifier injectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper_);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(injectionHelper);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        contentView_ = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (contentView_ == null) {
            contentView_ = layoutInflater.inflate(R.layout.fragment_search_route_list, viewGroup, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        injectionHelper_.notifyViewChanged(this);
    }

    public static class JustLookPassengerRouteFragmentBuilder {
        private Bundle args;

        private JustLookPassengerRouteFragmentBuilder() {
            this.args = new Bundle();
        }

        public JustLookPassengerRouteFragment build() {
            JustLookPassengerRouteFragment_ DemoFragment_ = new JustLookPassengerRouteFragment_();
            DemoFragment_.setArguments(this.args);
            return DemoFragment_;
        }
    }
}
