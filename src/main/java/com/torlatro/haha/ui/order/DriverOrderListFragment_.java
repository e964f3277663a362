/*
 * Puts views, arguments and threading in place for DriverOrderListFragment. The builder stores
 * "undone" in the arguments, and onCreate reads them and the saved position while its own view
 * notifier is installed. After onViewCreated, onViewChanged finds the list, loading and empty
 * views and calls initView. restoreCache and saveCache are handed to BackgroundExecutor as tasks,
 * and onRouteItems is posted to the main looper, so adapter updates run on the main thread even
 * when the base restore calls onRouteItems from another thread. The static call* accessors let
 * package tasks reach the base implementations instead of these overrides.
 */
package com.torlatro.haha.ui.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.torlatro.haha.R;
import com.torlatro.haha.model.DriverOrderList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

public final class DriverOrderListFragment_ extends DriverOrderListFragment
    implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper explicitly, so posts land on the UI thread whichever thread calls
     * onRouteItems.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void initFromBundle(Bundle savedInstanceState) {

        // Registers with whichever notifier is currently installed, which onCreate has just
        // replaced with viewHelper; this call must come after that replacement.
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        injectFragmentArguments();
        restorePosition(savedInstanceState);
    }

    private void restorePosition(Bundle bundle) {
        // Read back from the "position" key that onSaveInstanceState writes; on a fresh start the
        // field keeps its default.
        if (bundle != null) {
            this.position = bundle.getInt("position");
        }
    }

    public static DriverOrderListFragment_.DriverOrderListBuilder builder() {
        return new DriverOrderListFragment_.DriverOrderListBuilder();
    }

    private void injectFragmentArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Without the key, undone stays false and the fragment lists all orders.
            if (args_.containsKey("undone")) {
                this.undone = args_.getBoolean("undone");
            }
        }
    }

    /**
     * The Builder class helps to instantiate the fragment.
     */
    public static class DriverOrderListBuilder {

        private Bundle args = new Bundle();

        private DriverOrderListBuilder() {
        }

        public DriverOrderListFragment build() {
            DriverOrderListFragment_ fragment_ = new DriverOrderListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public DriverOrderListFragment_.DriverOrderListBuilder setUndone(boolean undone) {
            args.putBoolean("undone", undone);
            return this;
        }

    }

    @Override
    public void onRouteItems(final ArrayList<DriverOrderList.RouteItem> arg0) {
        // Only posts the update; the base onRouteItems runs later, on the main thread.
        handler.post(new DriverOrderUpdateTask(this, arg0));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These lookups go through the overridden findViewById, which returns null until
        // onCreateView has set rootView.
        this.listView = ((PullToRefreshPinnedHeaderListView) hasViews.findViewById(R.id.listview));
        this.loadingView = hasViews.findViewById(R.id.loadingView);
        this.emptyView = ((TextView) hasViews.findViewById(R.id.list_empty));
        initView();
    }

    @Override
    public void restoreCache() {
        // Only queues the work; the cache is not yet restored when this method returns.
        BackgroundExecutor.execute(new DriverOrderReloadTask(this, "", 0, ""));
    }

    @Override
    public void saveCache() {
        BackgroundExecutor.execute(new DriverOrderLoadTask(this, "", 0, ""));
    }

    @Override
    public View findViewById(int id) {
        return (rootView == null)?null:rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after the base onCreate, so only registrations made
        // here go to viewHelper.
        OnViewChangedNotifier previousViewHelper_ = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The base class supplies no layout of its own, so this inflates the list layout itself.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_driver_order_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", position);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, which binds the views and runs initView.
        viewHelper.notifyViewChanged(this);
    }

    // Accessors for the background and UI-thread tasks in this package.
    static void callSuperSaveCache(DriverOrderListFragment_ fragment_) {
        fragment_.superSaveCache();
    }

    static void callSuperOnRouteItems(DriverOrderListFragment_ fragment_,
            ArrayList<DriverOrderList.RouteItem> items) {
        fragment_.superOnRouteItems(items);
    }

    static void callSuperRestoreCache(DriverOrderListFragment_ fragment_) {
        fragment_.superRestoreCache();
    }

    private void superSaveCache() {
        super.saveCache();
    }

    private void superOnRouteItems(ArrayList<DriverOrderList.RouteItem> items) {
        super.onRouteItems(items);
    }

    private void superRestoreCache() {
        super.restoreCache();
    }

}
