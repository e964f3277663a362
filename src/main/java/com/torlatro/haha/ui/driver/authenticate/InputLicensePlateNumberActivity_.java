/*
 * Concrete InputLicensePlateNumberActivity that binds its views and listeners and offers an
 * IntentBuilder to launch it. onCreate registers this activity on its own OnViewChangedNotifier.
 * setContentView then inflates the layout and notifies that notifier, so onViewChanged binds the
 * fields, wires the click and text listeners and finally calls initTipView. Each setContentView
 * overload repeats that binding.
 */
package com.torlatro.haha.ui.driver.authenticate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InputLicensePlateNumberActivity_ extends InputLicensePlateNumberActivity implements HasViews, OnViewChangedListener {
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Notifier owned by this activity; onViewChanged is reached only through its notifyViewChanged
     * calls.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public static InputLicensePlateNumberActivity_.IntentBuilder intentBuilder(Context context) {
        return new InputLicensePlateNumberActivity_.IntentBuilder(context);
    }

    private void initDependencies(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which onCreate has just swapped to
        // viewHelper.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field lookups are not null-checked, while the listener attachments below are skipped
        // when their view is absent.
        this.nextButton = ((Button) hasViews.findViewById(R.id.nextBtn));
        this.plateInput = ((EditText) hasViews.findViewById(R.id.driver_plate_number));
        this.provinceText = ((TextView) hasViews.findViewById(R.id.provinces));
        View selectProvincesView = hasViews.findViewById(R.id.select_provinces);
        if (selectProvincesView != null) {
            selectProvincesView.setOnClickListener(new PlateActionClickListener(this));
        }
        View nextView = hasViews.findViewById(R.id.nextBtn);
        if (nextView != null) {
            nextView.setOnClickListener(new PlateSecondActionClickListener(this));
        }
        TextView plateTextView = (TextView) hasViews.findViewById(R.id.driver_plate_number);
        if (plateTextView != null) {
            plateTextView.addTextChangedListener(new PlateTextWatcher(this));
        }
        // Runs last because it writes into provinceText and plateInput, which must already be
        // bound above.
        initTipView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in viewHelper so the registration in initDependencies lands on it, then restores
        // the previous notifier after super.onCreate.
        OnViewChangedNotifier parentHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(parentHelper);
        // Calling setContentView after super.onCreate triggers the binding through the overridden
        // setContentView below.
        setContentView(R.layout.activity_input_lincense_plate_number);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the back key is routed to onBackPressed by hand, and the event still
        // goes on to super afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is set is what fills the fields; without it they stay null
        // and initTipView never runs.
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    /**
     * Builds an explicit Intent for this class; start launches it from the stored context.
     */
    public static class IntentBuilder {
        private Context context;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            this.intent = new Intent(context, InputLicensePlateNumberActivity_.class);
        }

        public void start() {
            this.context.startActivity(this.intent);
        }
    }
}
