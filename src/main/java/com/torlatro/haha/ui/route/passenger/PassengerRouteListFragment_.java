/*
 * Subclass of PassengerRouteListFragment that adds argument reading, view binding and thread
 * handling around the superclass logic. In onCreate, the "undone" argument is read and a saved
 * position is restored. After onViewCreated, the notifier calls onViewChanged, which finds the
 * list and empty views and then runs initViews. showRoutes is re-posted to the main thread through
 * handler_, while refresh and loadMore hand tasks to BackgroundExecutor. The tasks reach the
 * superclass bodies through the static callSuper helpers and the private super* methods, because
 * calling these overrides again would only queue another task. Builder stores the undone flag in
 * the arguments bundle that readArguments_ reads back.
 */
package com.torlatro.haha.ui.route.passenger;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.costum.android.widget.LoadMoreListView;
import com.torlatro.haha.R;
import com.torlatro.haha.model.PassengerRouteItem;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

public final class PassengerRouteListFragment_
    extends PassengerRouteListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while it is the current notifier (during onCreate) and is
     * fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread calls
     * showRoutes.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private void init_(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_, so this fragment's onViewChanged runs when that notifier fires.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments_();
        // Null on first creation; on recreation it restores the value that onSaveInstanceState
        // wrote under the same "position" key.
        if (savedInstanceState!= null) {
            position = savedInstanceState.getInt("position");
        }
    }

    // Entry points for the posted tasks to reach the superclass implementations.
    static void callSuperRefresh(PassengerRouteListFragment_ fragment_) {
        fragment_.superRefresh();
    }

    static void callSuperShowRoutes(PassengerRouteListFragment_ fragment_, ArrayList<PassengerRouteItem> items) {
        fragment_.superShowRoutes(items);
    }

    static void callSuperLoadMore(PassengerRouteListFragment_ fragment_) {
        fragment_.superLoadMore();
    }

    public static PassengerRouteListFragment_.Builder builder() {
        return new PassengerRouteListFragment_.Builder();
    }

    private void readArguments_() {
        Bundle args = this.getArguments();
        if (args!= null) {
            // The containsKey check leaves the field at its current value when the builder never
            // set the flag.
            if (args.containsKey("undone")) {
                undone = args.getBoolean("undone");
            }
        }
    }

    @Override
    public void showRoutes(ArrayList<PassengerRouteItem> items) {
        // Returns at once; the superclass showRoutes runs later on the main thread, so the list is
        // not yet updated when this returns.
        handler_.post(new PassengerRouteListFragmentUpdateTask(this, items));
    }

    @Override
    public void refresh() {
        PassengerRouteListFragment_ t_ = this;
        PassengerRouteListFragmentReloadTask task_ = new PassengerRouteListFragmentReloadTask(t_, "", 0, "");
        // The superclass refresh runs off the calling thread, and this method returns before that
        // work is done; loadMore below follows the same pattern.
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void loadMore() {
        PassengerRouteListFragment_ t_ = this;
        PassengerRouteListFragmentLoadTask task_ = new PassengerRouteListFragmentLoadTask(t_, "", 0, "");
        BackgroundExecutor.execute(task_);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView has stored a root view there is nothing to search, so early lookups
        // get null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The casts assume these layout ids have these view types, and an absent id leaves the
        // field null; initViews runs only after both fields are assigned.
        listView = ((LoadMoreListView) finder.findViewById(R.id.driver_route_lists));
        emptyView = ((TextView) finder.findViewById(R.id.route_list_empty));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current during init_ and super.onCreate so registrations
        // land on it, then restores the previous notifier for other instances.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply its own view; the fragment_driver_route_list layout is
        // inflated only when it returns null, and attachToRoot is false because the fragment
        // manager attaches the view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_driver_route_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the hierarchy is complete when onViewChanged binds the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that init_ reads on recreation.
        outState.putInt("position", position);
    }

    public static class Builder {

        private Bundle args = new Bundle();

        private Builder() {
        }

        public PassengerRouteListFragment build() {
            // Builds the subclass, so callers that see the base type still get the wiring above.
            PassengerRouteListFragment_ fragment_ = new PassengerRouteListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PassengerRouteListFragment_.Builder setUndone(boolean undone) {
            args.putBoolean("undone", undone);
            return this;
        }

    }

    private void superRefresh() {
        super.refresh();
    }

    private void superShowRoutes(ArrayList<PassengerRouteItem> items) {
        super.showRoutes(items);
    }

    private void superLoadMore() {
        super.loadMore();
    }

}
