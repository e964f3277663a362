/*
 * Concrete activity for PickTimeActivity: it reads the "time" extra before super.onCreate, binds
 * timePicker once the layout is set, and then calls initTipView to seed the picker. onCreate
 * installs viewFinder as the current notifier around registration and super.onCreate, and every
 * setContentView variant notifies it so that onViewChanged runs. IntentBuilder builds the
 * launching Intent and chooses how to start it.
 */
package com.torlatro.haha.ui.comm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import com.torlatro.haha.R;

public final class PickTimeActivity_
    extends PickTimeActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Carries this activity as its listener, so notifyViewChanged leads to onViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewFinder = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Entry point for callers that launch the picker.
     */
    public static PickTimeActivity_ .IntentBuilder builder(Context context) {
        return new PickTimeActivity_ .IntentBuilder(context);
    }

    private void initBeforeCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // Reads the extras before views exist; time stays null when the key is absent, so
        // initTipView will use the current time.
        getPageName();
    }

    private void getPageName() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("time")) {
                time = extras_.getString("time");
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Assigned before initTipView, which sets the picker's hour and minute.
        timePicker = ((TimePicker) hasViews.findViewById(R.id.timePicker));
        initTipView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: swap in viewFinder, register and read extras, run super.onCreate, then
        // restore the previous notifier.
        org.androidannotations.api.view.OnViewChangedNotifier helper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewFinder);
        initBeforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(helper);
        // Binds the views through the override below.
        setContentView(R.layout.activity_pick_time);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // This notification is what sets timePicker and seeds it.
        viewFinder.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewFinder.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewFinder.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new Intent updates time, but the picker is not seeded again here.
        getPageName();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the first back press is sent to onBackPressed; the event still passes
        // to super.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Puts the "time" extra on an Intent aimed at PickTimeActivity_ and starts it.
     */
    public static class IntentBuilder {

        private Fragment fragment;
        private Context context;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, PickTimeActivity_ .class);
        }

        public PickTimeActivity_ .IntentBuilder setTime(String time) {
            intent.putExtra("time", time);
            return this;
        }

        /**
         * Uses fragment if it is set, else the Activity context for a result, else a plain start.
         */
        public void startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    // A non-Activity context gets no result back, and the requestCode is not used.
                    context.startActivity(intent);
                }
            }
        }

    }

}
