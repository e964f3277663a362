/*
 * Activity that is actually started for seat selection. It reads the "mRoute" and "isRelease"
 * extras into the parent's fields, sets the activity_add_reserved_seats layout, and binds views
 * once the content view is set. Binding goes through an OnViewChangedNotifier: onCreate registers
 * this object as a listener, each setContentView variant fires notifyViewChanged, and
 * onViewChanged then finds the selector, the seat list fragment and the submit button before
 * calling initTipView. IntentBuilder writes the same extra keys that readExtras reads, so the two
 * must stay in step.
 */
package com.torlatro.haha.ui.passenger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.torlatro.haha.R;
import com.torlatro.haha.model.Route;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddReservedSeatsActivity_
    extends AddReservedSeatsActivity
    implements HasViews, OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is swapped in only around init_ and super.onCreate, so
        // registerOnViewChangedListener attaches this object to it; the previous notifier is then
        // put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after init_ has read route and isRelease, because the onViewChanged
        // call it triggers builds fragments from them.
        setContentView(R.layout.activity_add_reserved_seats);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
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

    private Fragment findFragmentById(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent re-reads the extras; keys missing from it leave the earlier values
        // in place.
        readExtras();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, only the first back key press (repeat count 0) is routed to
        // onBackPressed, and the key is still passed on to super.
        if ((SdkVersionHelper.getSdkInt() < 5)
            && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0))
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mRoute")) {
                this.route = ((Route) extras_.getParcelable("mRoute"));
            }
            if (extras_.containsKey("isRelease")) {
                this.isRelease = extras_.getBoolean("isRelease");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        methodSelector = ((RadioGroup) hasViews.findViewById(R.id.addMethodSelector));
        // Found through the support fragment manager, so a fragment with id
        // reservedSeatListFragment must already be there when the layout is set, or the field
        // stays null.
        seatListFragment = ((ReservedSeatListFragment) findFragmentById(R.id.reservedSeatListFragment));
        View view_;
        view_ = hasViews.findViewById(R.id.doSubmit);
        // The submit button is optional; without it no click handler is attached.
        if (view_!= null) {
            view_.setOnClickListener(new SubmitClickListener(this));
        }
        // Runs last, after methodSelector is assigned, because setupFragments uses it.
        initTipView();
    }

    public static AddReservedSeatsActivity_.IntentBuilder intent(Context context) {
        return new AddReservedSeatsActivity_.IntentBuilder(context);
    }

    /**
     * Builds the launch intent for this activity, using the extra keys that readExtras expects.
     */
    public static class IntentBuilder {

        private Fragment fragment;
        private Context context;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, AddReservedSeatsActivity_.class);
        }

        public AddReservedSeatsActivity_.IntentBuilder withRoute(Route route) {
            intent.putExtra("mRoute", route);
            return this;
        }

        public AddReservedSeatsActivity_.IntentBuilder withRelease(boolean release) {
            intent.putExtra("isRelease", release);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        /**
         * Starts for a result from a fragment if one is set, otherwise from an Activity context;
         * any other context starts the activity plainly, so no result comes back.
         */
        public void startForResult(int requestCode) {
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

    }

}
