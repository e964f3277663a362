/*
 * Subclass of the long-distance route form that reads its launch extras, binds its views and click
 * handlers, and routes activity results to the form's handlers. onCreate installs its own
 * OnViewChangedNotifier and reads the "hasPrevStep", "type" and "route" extras before
 * super.onCreate, then sets the layout. Setting the layout fires onViewChanged, which looks up
 * every view, attaches the listeners and calls initViews. The IntentBuilder puts the same three
 * extras on the launching intent.
 */
package com.torlatro.haha.ui.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.view.FlowLayout;
import com.torlatro.haha.ui.view.MinusEditAddViewV2;
import com.torlatro.haha.ui.view.ReleaseSelectGroupView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReleaseLongDistanceRouteActivity_
    extends ReleaseLongDistanceRouteActivity
    implements HasViews, OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Receives the listener registered in init_ and is notified by every setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ goes to whichever notifier is current, so this one is
        // swapped in first and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The extras have already been read here, so initViews, reached through onViewChanged,
        // sees route and releaseType.
        setContentView(R.layout.activity_release_long_distance_route);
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
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the first back-key event, and not its repeats, is passed to
        // onBackPressed; the key still goes on to super.
        if (SdkVersionHelper.getSdkInt()< 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacing intent re-runs injectExtras; keys it lacks keep their previous values.
        super.setIntent(newIntent);
        injectExtras();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing bundle or key leaves the field at its default: hasPrevStep true,
            // releaseType 0 and route null. A releaseType of 0 counts as editing in the form,
            // since only 1 means publishing.
            if (extras_.containsKey("hasPrevStep")) {
                hasPrevStep = extras_.getBoolean("hasPrevStep");
            }
            if (extras_.containsKey("type")) {
                releaseType = extras_.getInt("type");
            }
            if (extras_.containsKey("route")) {
                route = ((Route) extras_.getParcelable("route"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up in the layout that was just set; initViews at the end relies on all
        // of them.
        seatNumber = ((MinusEditAddViewV2) hasViews.findViewById(R.id.seatNumber));
        restrictionsContainer = ((FlowLayout) hasViews.findViewById(R.id.restrictionsContainer));
        endAddress = ((TextView) hasViews.findViewById(R.id.endAddress));
        selectGroupView = ((ReleaseSelectGroupView) hasViews.findViewById(R.id.selectGroupView));
        middlePoints = ((TextView) hasViews.findViewById(R.id.middlePoints));
        singlePriceInfo = ((TextView) hasViews.findViewById(R.id.singlePriceInfo));
        dateInfo = ((TextView) hasViews.findViewById(R.id.dateInfo));
        remarkInput = ((EditText) hasViews.findViewById(R.id.remarkInput));
        startAddress = ((TextView) hasViews.findViewById(R.id.startAddress));
        startCity = ((TextView) hasViews.findViewById(R.id.startCity));
        endCity = ((TextView) hasViews.findViewById(R.id.endCity));
        timeInfo = ((TextView) hasViews.findViewById(R.id.timeInfo));
        View view = hasViews.findViewById(R.id.goTimePage);
        // Each click listener is attached only when its view exists in the layout.
        if (view!= null) {
            view.setOnClickListener(new ReleaseLongDistanceRouteClickListener(this));
        }
        View view2 = hasViews.findViewById(R.id.goSinglePricePage);
        if (view2!= null) {
            view2.setOnClickListener(new ReleaseLongDistanceRouteOptionClickListener(this));
        }
        View view3 = hasViews.findViewById(R.id.goDatePage);
        if (view3!= null) {
            view3.setOnClickListener(new ReleaseLongDistanceRouteCancelListener(this));
        }
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by the request codes defined in the form; any other code is ignored
        // after super has handled it.
        switch (requestCode) {
            case   REQUEST_SET_PRICE:
                onPriceResult(resultCode, data);
                break;
            case   ACTIVITY_REQUEST_SELECT_DATES:
                onDatesResult(resultCode, data);
                break;
            case   ACTIVITY_REQUEST_PICK_TIME:
                onTimeResult(resultCode, data);
                break;
            case   ACTIVITY_REQUEST_SELECT_GROUP:
                onGroupsResult(resultCode, data);
                break;
            default:
        }
    }

    public static ReleaseLongDistanceRouteActivity_.IntentBuilder intentBuilder(Context context) {
        return new ReleaseLongDistanceRouteActivity_.IntentBuilder(context);
    }

    public static class IntentBuilder {

        private Context context;
        private final Intent intent;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, ReleaseLongDistanceRouteActivity_.class);
        }

        public ReleaseLongDistanceRouteActivity_.IntentBuilder withRoute(Route value) {
            intent.putExtra("route", value);
            return this;
        }

        public ReleaseLongDistanceRouteActivity_.IntentBuilder withHasPrevStep(boolean value) {
            intent.putExtra("hasPrevStep", value);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            // With a fragment, the result returns to that fragment; otherwise an Activity context
            // gets the result, and any other context starts the screen with no result.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

        /**
         * Sets releaseType, where 1 publishes and any other value edits.
         */
        public ReleaseLongDistanceRouteActivity_.IntentBuilder withType(int value) {
            intent.putExtra("type", value);
            return this;
        }

    }

}
