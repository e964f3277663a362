/*
 * AndroidAnnotations subclass that binds views and intent extras for
 * UserPassengerRouteListActivity. onCreate reads the "userId" extra, then setContentView fires the
 * view-changed notifier. The notifier's onViewChanged looks up the list, the no-result text and
 * the progress bar, then calls initTipView to load the first page. IntentBuilder_ builds the start
 * intent carrying that extra.
 */
package com.torlatro.haha.ui.route.passenger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserPassengerRouteListActivity_ extends UserPassengerRouteListActivity
        implements HasViews, OnViewChangedListener {
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Its own notifier is installed around init_ and super.onCreate so registrations made then
        // go to it, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the restore, yet it still reaches onViewChanged, because the
        // overridden setContentView notifies onViewChangedNotifier_ directly.
        setContentView(R.layout.fragment_search_route_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRouteListView = (PullToRefreshListView) hasViews.findViewById(R.id.route_lits);
        mNoResultView = (TextView) hasViews.findViewById(R.id.search_noresult_tv);
        mLoadingView = (ProgressBar) hasViews.findViewById(R.id.loading);
        // initTipView uses the three views bound above, so it must run after they are looked up.
        initTipView();
    }

    /**
     * A new intent has its extras re-read, and mUserId keeps its old value when that intent lacks
     * "userId".
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("userId")) {
                mUserId = extras_.getInt("userId");
            }
        }
    }

    public static UserPassengerRouteListActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new UserPassengerRouteListActivity_.IntentBuilder_(context);
    }

    /**
     * Builds an explicit intent for this activity; setUserId stores the extra that injectExtras_
     * later reads.
     */
    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, UserPassengerRouteListActivity_.class);
        }

        public UserPassengerRouteListActivity_.IntentBuilder_ setUserId(int userId) {
            intent_.putExtra("userId", userId);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, a non-repeated back key press is routed to onBackPressed.
        if ((SdkVersionHelper.getSdkInt()<5) && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
}
