/*
 * Subclass of QuickReleasePassengerRouteActivity that reads intent extras into its fields, binds
 * the layout's views, attaches click listeners and then runs page setup. In onCreate, extras are
 * read and initTipView runs before super.onCreate, so defaultRoute is settled first.
 * setContentView then triggers onViewChanged, which finds each view by id, sets listeners and
 * calls getPageName last. IntentBuilder is the matching way to start this screen: each setter
 * writes the key that injectExtras_ reads. setIntent reads the extras again, so a new intent
 * overwrites every field whose key it carries.
 */
package com.torlatro.haha.ui.route.passenger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.model.PassengerRoute;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuickReleasePassengerRouteActivity_
    extends QuickReleasePassengerRouteActivity
    implements HasViews, OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Holds the listeners registered during onCreate; it is fired by each setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current while initialize and super.onCreate run, so the
        // registration lands here; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Comes after the extras and defaultRoute are settled, since it leads straight into
        // onViewChanged and getPageName.
        setContentView(R.layout.activity_quick_release_passenger_route);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        // Runs before any view is bound, which works because it touches only defaultRoute.
        initTipView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so views are rebound whichever way the content is set.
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

    @Override
    public void onViewChanged(HasViews finder) {
        // An id absent from the layout leaves its field null; only the listener blocks below check
        // for null.
        offDutyLabel = ((TextView) finder.findViewById(R.id.offDutyRouteLabel));
        recentRequestLabel = ((TextView) finder.findViewById(R.id.label));
        clearHistoryButton = ((Button) finder.findViewById(R.id.clearHistory));
        publishLabel = ((TextView) finder.findViewById(R.id.goReleaseRoute));
        onDutyLabel = ((TextView) finder.findViewById(R.id.onDutyRouteLabel));
        onDutyRouteText = ((TextView) finder.findViewById(R.id.onDutyRouteStartEnd));
        offDutyRouteText = ((TextView) finder.findViewById(R.id.offDutyRouteStartEnd));
        commutingRoute = ((View) finder.findViewById(R.id.commutingRoute));
        quickReleaseList = ((ListView) finder.findViewById(R.id.quickReleaseList));
        {
            View view = ((View) finder.findViewById(R.id.onDutyRoute));
            if (view!= null) {
                // Each clickable view found gets a listener holding this activity, and any view
                // that is absent is skipped.
                view.setOnClickListener(new QuickReleaseSubmitClickListener(this));
            }
        }
        {
            View view = ((View) finder.findViewById(R.id.offDutyRoute));
            if (view!= null) {
                view.setOnClickListener(new QuickReleaseConfirmClickListener(this));
            }
        }
        {
            View view = ((View) finder.findViewById(R.id.clearHistory));
            if (view!= null) {
                view.setOnClickListener(new QuickReleaseBackClickListener(this));
            }
        }
        {
            View view = ((View) finder.findViewById(R.id.top_release));
            if (view!= null) {
                view.setOnClickListener(new QuickReleaseClickListener(this));
            }
        }
        // Last, because it uses every field bound above and may start another screen and finish
        // this one.
        getPageName();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is applied only when present, so an absent key keeps the field's default
            // (false, 0 or null), which submitRelease treats as unset.
            if (extras_.containsKey("commutingGroup")) {
                commutingGroup = extras_.getBoolean("commutingGroup");
            }
            if (extras_.containsKey("defaultRoute")) {
                // Reads back the parcelable that setDefaultRoute stores under the same key.
                defaultRoute = ((PassengerRoute) extras_.getParcelable("defaultRoute"));
            }
            if (extras_.containsKey("nearbyGroup")) {
                nearbyGroup = extras_.getBoolean("nearbyGroup");
            }
            if (extras_.containsKey("lng")) {
                userLng = extras_.getDouble("lng");
            }
            if (extras_.containsKey("chatGroup")) {
                chatGroup = ((ChatGroup) extras_.getParcelable("chatGroup"));
            }
            if (extras_.containsKey("lat")) {
                userLat = extras_.getDouble("lat");
            }
            if (extras_.containsKey("receiverUserId")) {
                receiverUserId = extras_.getInt("receiverUserId");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, a first back press (repeat count 0) is routed to onBackPressed;
        // the event still goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5 && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so fields reflect the replacement intent.
        injectExtras_();
    }

    public static QuickReleasePassengerRouteActivity_.IntentBuilder intentBuilder(Context context) {
        return new QuickReleasePassengerRouteActivity_.IntentBuilder(context);
    }

    public static class IntentBuilder {

        private Context context;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            // An explicit intent for this subclass, so the extra reading and view binding above
            // run when it starts.
            intent = new Intent(context, QuickReleasePassengerRouteActivity_.class);
        }

        public void start() {
            context.startActivity(intent);
        }

        public QuickReleasePassengerRouteActivity_.IntentBuilder setLng(double lng) {
            intent.putExtra("lng", lng);
            return this;
        }

        public QuickReleasePassengerRouteActivity_.IntentBuilder setReceiverUserId(int receiverUserId) {
            intent.putExtra("receiverUserId", receiverUserId);
            return this;
        }

        public QuickReleasePassengerRouteActivity_.IntentBuilder setChatGroup(ChatGroup chatGroup) {
            intent.putExtra("chatGroup", chatGroup);
            return this;
        }

        public QuickReleasePassengerRouteActivity_.IntentBuilder setDefaultRoute(PassengerRoute passengerRoute) {
            intent.putExtra("defaultRoute", passengerRoute);
            return this;
        }

        public QuickReleasePassengerRouteActivity_.IntentBuilder setCommutingGroup(boolean commutingGroup) {
            intent.putExtra("commutingGroup", commutingGroup);
            return this;
        }

        public QuickReleasePassengerRouteActivity_.IntentBuilder setLat(double lat) {
            intent.putExtra("lat", lat);
            return this;
        }

        public QuickReleasePassengerRouteActivity_.IntentBuilder setNearbyGroup(boolean nearbyGroup) {
            intent.putExtra("nearbyGroup", nearbyGroup);
            return this;
        }

    }

}
