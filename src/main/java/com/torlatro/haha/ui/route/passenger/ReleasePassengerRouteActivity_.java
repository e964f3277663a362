/*
 * Extends the form screen with its view binding, extra injection and result dispatch. onCreate
 * injects the route and group flags from the intent extras before the parent's onCreate, then sets
 * the layout. That fires onViewChanged, which binds every view, attaches click listeners and
 * finally calls initTipView. onActivityResult routes each request code to the parent's matching
 * handler. IntentBuilder_ writes extras under the same keys that injectExtras_ reads back.
 */
package com.torlatro.haha.ui.route.passenger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.PassengerRoute;
import com.torlatro.haha.ui.view.MinusEditAddViewV2;
import com.torlatro.haha.ui.view.ReleaseSelectGroupView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReleasePassengerRouteActivity_ 
    extends ReleasePassengerRouteActivity
    implements HasViews, OnViewChangedListener 
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Per-instance notifier; setContentView fires it, and this activity registers with it during
     * onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    
    /**
     * Must run while onViewChangedNotifier_ is installed as the current notifier, so that
     * registration lands on this instance's notifier.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView variant notifies right after inflating, so findViewById in
        // onViewChanged sees the new layout.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ReleasePassengerRouteActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new ReleasePassengerRouteActivity_.IntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, a first back-key press calls onBackPressed directly; the event is
        // still passed to the base class.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only keys present in the extras overwrite fields, so missing extras keep the defaults: false
     * for the flags and null for the route.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("commutingGroupSelected")) {
                commutingGroupSelected = extras_.getBoolean("commutingGroupSelected");
            }
            if (extras_.containsKey("nearbyGroupSelected")) {
                nearbyGroupSelected = extras_.getBoolean("nearbyGroupSelected");
            }
            if (extras_.containsKey("route")) {
                route = (PassengerRoute) extras_.getParcelable("route");
            }
        }
    }

    /**
     * Hands the save to BackgroundExecutor as a ReleaseRouteTask, so this call returns before the
     * DAO write is made.
     */
    @Override
    public void saveRouteLocally() {
        BackgroundExecutor.execute(new ReleaseRouteTask(this, "", 0, ""));
    }

    // Entry point for ReleaseRouteTask to reach the superclass implementation.
    static void access$1000(ReleasePassengerRouteActivity_ activity) {
        activity.superSaveRouteLocally();
    }

    /**
     * Reaches the parent's version, which sets the route time and saves through the DAO.
     */
    private void superSaveRouteLocally() {
        super.saveRouteLocally();
    }

    /**
     * Re-reading extras on a new intent replaces the route and flags, but the views are not
     * refreshed here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is installed only around init_ and the parent onCreate, and the
        // previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent onCreate has read the action, so initTipView, reached
        // through onViewChanged, sees the right mode.
        setContentView(R.layout.activity_release_passenger_route);
    }

    /**
     * Views absent from the layout come back null; click listeners are attached only to blocks
     * that exist, and initTipView runs last, once every field is bound.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        startAddrView = ((TextView) hasViews.findViewById(R.id.startAddr));
        endFlagView = ((ImageView) hasViews.findViewById(R.id.endFlagIcon));
        endAddrView = ((TextView) hasViews.findViewById(R.id.endAddr));
        dateView = ((TextView) hasViews.findViewById(R.id.date));
        timeView = ((TextView) hasViews.findViewById(R.id.time));
        seatView = ((MinusEditAddViewV2) hasViews.findViewById(R.id.seat));
        selectGroupView = ((ReleaseSelectGroupView) hasViews.findViewById(R.id.selectGroupView));
        startFlagView = ((ImageView) hasViews.findViewById(R.id.startFlagIcon));
        {
            View view = hasViews.findViewById(R.id.startAddrBlock);
            if (view!= null) {
                view.setOnClickListener(new ReleaseRetryClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.goGongLuePage);
            if (view!= null) {
                view.setOnClickListener(new ReleaseSubmitClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.endAddrBlock);
            if (view!= null) {
                view.setOnClickListener(new ReleaseBackClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.timeBlock);
            if (view!= null) {
                view.setOnClickListener(new ReleaseSaveClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.dateBlock);
            if (view!= null) {
                view.setOnClickListener(new ReleaseMenuClickListener(this));
            }
        }
        initTipView();
    }

    /**
     * The base class sees every result first; codes not listed are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_KEY_TIME:
                onTimeResult(resultCode, data);
                break;
            case REQ_KEY_GROUPS:
                onGroupsResult(resultCode, data);
                break;
            case REQ_KEY_DATES:
                onDatesResult(resultCode, data);
                break;
            case REQ_KEY_GEO_START:
                onStartGeoResult(resultCode, data);
                break;
            case REQ_KEY_GEO_END:
                onEndGeoResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Builds an intent for this subclass, so the screen is created with its binding and extra
     * injection.
     */
    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, ReleasePassengerRouteActivity_.class);
        }

        public ReleasePassengerRouteActivity_.IntentBuilder_ withRoute(PassengerRoute route) {
            intent_.putExtra("route", route);
            return this;
        }

        public ReleasePassengerRouteActivity_.IntentBuilder_ withCommutingGroupSelected(boolean commutingGroupSelected) {
            intent_.putExtra("commutingGroupSelected", commutingGroupSelected);
            return this;
        }

        public ReleasePassengerRouteActivity_.IntentBuilder_ withNearbyGroupSelected(boolean nearbyGroupSelected) {
            intent_.putExtra("nearbyGroupSelected", nearbyGroupSelected);
            return this;
        }

        /**
         * Starts with startActivity, not for a result, so the caller gets no reply from this
         * screen.
         */
        public void start() {
            context_.startActivity(intent_);
        }
    }

}
