/*
 * Subclass of ShowLocationActivity that links intent extras and layout inflation to the map setup.
 * onCreate installs this instance's view-change notifier, registers itself, reads the "geo" extra
 * into geoLocation, runs the base onCreate, then restores the previous notifier. Setting the
 * content view then notifies the listener, which calls initTipView to show the map. The order
 * matters: geoLocation has to be read before setContentView triggers initTipView. IntentBuilder
 * puts a Geo under "geo" and starts this class.
 */
package com.torlatro.haha.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.haha.R;

public final class ShowLocationActivity_
    extends ShowLocationActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static ShowLocationActivity_.IntentBuilder intent(Context context) {
        return new ShowLocationActivity_.IntentBuilder(context);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * The bundle argument is ignored. State always comes from the current intent's extras.
     */
    private void restoreState(Bundle bundle) {
        readArguments();
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    private void readArguments() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // With no extras, or no "geo" key, geoLocation keeps its earlier value, which is null
            // on first creation.
            if (extras_.containsKey("geo")) {
                geoLocation = ((com.app.model.detail.Geo) extras_.getSerializable("geo"));
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        initTipView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the static registration in restoreState
        // attach to it. The previous notifier is put back after the base onCreate, so later
        // registrations go elsewhere.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier_ = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Each setContentView overload notifies the listeners, so initTipView runs as part of this
        // call.
        setContentView(R.layout.activity_send_location);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, the first press of the back key (repeat count 0) is routed to
        // onBackPressed, and the event is still passed to super afterwards.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() <(5))&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so geoLocation follows the new intent. The map fragment already
        // shown is not rebuilt here.
        super.setIntent(newIntent);
        readArguments();
    }

    public static class IntentBuilder {

        private Context context;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, ShowLocationActivity_.class);
        }

        public ShowLocationActivity_.IntentBuilder geo(com.app.model.detail.Geo geo) {
            intent.putExtra("geo", geo);
            return this;
        }

        /**
         * Uses plain startActivity, so no result comes back to the caller.
         */
        public void start() {
            context.startActivity(intent);
        }

    }

}
