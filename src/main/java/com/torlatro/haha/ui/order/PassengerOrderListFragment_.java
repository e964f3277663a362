/*
 * Subclass of PassengerOrderListFragment that supplies argument parsing, view binding and
 * threading through the AndroidAnnotations runtime. cacheTrades and restoreCache are handed to
 * BackgroundExecutor tasks, and onItemsLoaded is posted to the main looper; static callSuper
 * methods expose the parent versions these overrides hide. onCreate reads the "undone" argument
 * and any saved position, and onViewCreated triggers onViewChanged, which binds three views and
 * calls initListView. The Builder stores "undone" before the instance receives its arguments.
 */
package com.torlatro.haha.ui.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.R;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PassengerOrderListFragment_
        extends PassengerOrderListFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Bound to the main looper, so posted list updates run on the UI thread whichever thread calls
     * onItemsLoaded.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void cacheTrades() {
        // Caching runs off the main thread instead of in the caller.
        BackgroundExecutor.execute(new PassengerOrderLoadTask(this, "", 0, ""));
    }

    @Override
    public void onItemsLoaded(ArrayList<Object> arraylist) {
        // Posting means the list update happens later, even when called from the main thread.
        handler.post(new PassengerTradeListUpdateTask(this, arraylist));
    }

    @Override
    public void restoreCache() {
        // Cache reads also run in the background, so restoreCache returns before any items are
        // applied.
        BackgroundExecutor.execute(new PassengerOrderReloadTask(this, "", 0, ""));
    }

    /**
     * These static bridges let helper classes reach the parent implementations.
     */
    static void callSuperCacheTrades(PassengerOrderListFragment_ fragment) {
        fragment.superCacheTrades();
    }

    static void callSuperOnItemsLoaded(PassengerOrderListFragment_ fragment, ArrayList list) {
        fragment.superOnItemsLoaded(list);
    }

    static void callSuperRestoreCache(PassengerOrderListFragment_ fragment) {
        fragment.superRestoreCache();
    }

    private void restoreArguments() {
        Bundle bundle = getArguments();
        if (bundle!= null) {
            if (bundle.containsKey("undone")) {
                undone = bundle.getBoolean("undone");
            }
        }
    }

    private void restoreState(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreArguments();
        // Only the scroll position comes from saved state; undone is always read from the
        // arguments.
        restorePosition(bundle);
    }

    private void restorePosition(Bundle bundle) {
        if (bundle!= null) {
            scrollPosition = bundle.getInt("position");
        }
    }

    public View findViewById(int p0) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(p0);
    }

    public void onCreate(Bundle p0) {
        // The previous notifier is put back after super.onCreate, so only this fragment's listener
        // is registered on its injector.
        OnViewChangedNotifier injectionhelper = OnViewChangedNotifier.replaceNotifier(injector);
        restoreState(p0);
        super.onCreate(p0);
        OnViewChangedNotifier.replaceNotifier(injectionhelper);
    }

    @Override
    public void onViewChanged(HasViews p0) {
        emptyText = (TextView) p0.findViewById(R.id.list_empty);
        loadingView = p0.findViewById(R.id.loadingView);
        listView = (PullToRefreshListView) p0.findViewById(R.id.listView);
        // initListView runs only after all three views are assigned, since it uses listView and
        // loadingView directly.
        initListView();
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        // The superclass may supply a view; only when it returns null is
        // fragment_passenger_order_list inflated, not attached to the container.
        View view = super.onCreateView(layoutinflater, viewgroup, bundle);
        rootView = view;
        if (view == null) {
            rootView = layoutinflater.inflate(R.layout.fragment_passenger_order_list, viewgroup, false);
        }
        return rootView;
    }

    public void onSaveInstanceState(Bundle p0) {
        super.onSaveInstanceState(p0);
        // Saved under "position", which restorePosition reads back on recreation.
        p0.putInt("position", scrollPosition);
    }

    public void onViewCreated(View p0, Bundle p1) {
        super.onViewCreated(p0, p1);
        injector.notifyViewChanged(this);
    }

    public static PassengerOrderListFragment_.Builder builder() {
        return new PassengerOrderListFragment_.Builder();
    }

    public static class Builder {

        private Bundle args;

        public PassengerOrderListFragment build() {
            // build returns the subclass, typed as PassengerOrderListFragment, with the collected
            // Bundle as its arguments.
            PassengerOrderListFragment_ passengerorderlistfragment_ = new PassengerOrderListFragment_();
            passengerorderlistfragment_.setArguments(args);
            return passengerorderlistfragment_;
        }

        public PassengerOrderListFragment_.Builder setUndone(boolean undone) {
            args.putBoolean("undone", undone);
            return this;
        }

        private Builder() {
            super();
            args = new Bundle();
        }

    }

    private void superCacheTrades() {
        super.cacheTrades();
    }

    private void superOnItemsLoaded(ArrayList p0) {
        super.onItemsLoaded(p0);
    }

    private void superRestoreCache() {
        super.restoreCache();
    }

}
