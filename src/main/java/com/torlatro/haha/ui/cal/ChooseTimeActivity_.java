/*
 * Subclass that wires ChooseTimeActivity up at runtime. onCreate registers it as the view-changed
 * listener and reads the intent extras before the base onCreate runs, then sets the layout, which
 * binds the views and calls initViews. The extras "timeStamps" and "multipleChoice" fill
 * selectedTimes and multipleChoice, and they are read again when a new intent is set. A nested
 * builder packs those extras into an intent and starts the screen, for a result when the context
 * allows it.
 */
package com.torlatro.haha.ui.cal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.haha.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseTimeActivity_ extends ChooseTimeActivity implements HasViews, OnViewChangedListener {
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Collects the view-changed listeners for this activity; onCreate installs it only for the
     * span of initInjection and the base onCreate.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public static ChooseTimeActivityBuilder builder(Context context) {
        return new ChooseTimeActivityBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so the registration in initInjection lands on this activity's
        // own notifier; the previous one is restored afterwards.
        final OnViewChangedNotifier originalHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(originalHelper);
        // Setting the layout fires onViewChanged, so the views are bound and initViews runs only
        // after the extras are read.
        setContentView(R.layout.activity_choose_time);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key handling for platform levels below 5, which predate onBackPressed dispatch;
        // repeats from a held key are ignored.
        if ((SdkVersionHelper.getSdkInt() <5 )) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                if ((event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        calendarContainer = hasViews.findViewById(R.id.calendarContainer);
        // maxDayTipView must exist in the layout, because setupCalendar calls setVisibility on it.
        maxDayTipView = hasViews.findViewById(R.id.maxDayTip);
        initViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Each setContentView variant notifies the helper, so the views are bound whichever form
        // the layout is given in.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes the fields, but the calendar that was already built is not
        // rebuilt here.
        readExtras();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Only keys that are present change a field; an absent key keeps the current value.
        if (extras_ != null) {
            if (extras_.containsKey("timeStamps")) {
                selectedTimes = extras_.getLongArray("timeStamps");
            }
            if (extras_.containsKey("multipleChoice")) {
                multipleChoice = extras_.getBoolean("multipleChoice");
            }
        }
    }

    /**
     * Builds the intent for this screen; the setters add extras under the same keys that
     * readExtras looks for.
     */
    public static class ChooseTimeActivityBuilder {

        private final Intent intent;
        private Fragment fragment;
        private Context context;

        public ChooseTimeActivityBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, ChooseTimeActivity_.class);
        }

        public ChooseTimeActivity_.ChooseTimeActivityBuilder multipleChoice(boolean multipleChoice) {
            intent.putExtra("multipleChoice", multipleChoice);
            return this;
        }

        public ChooseTimeActivity_.ChooseTimeActivityBuilder timeStamps(long[] timeStamps) {
            intent.putExtra("timeStamps", timeStamps);
            return this;
        }

        /**
         * Uses the fragment when it is set. Otherwise an Activity context starts for a result with
         * requestCode, and any other context starts the screen plainly, so no result comes back.
         */
        public void start(int requestCode) {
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
