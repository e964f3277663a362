/*
 * Adds view binding and listener wiring to PersonalizedSettingActivity. onCreate registers this
 * object on a notifier, runs the superclass onCreate and then sets the content view. Each
 * setContentView overload fires the notifier, which calls onViewChanged to assign the fields,
 * attach listeners and call initTipView. getPageName is pushed onto the main looper, and results
 * for request code 1 go to handleResult. The builder starts the activity with a plain intent.
 */
package com.torlatro.haha.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torlatro.haha.R;

public final class PersonalizedSettingActivity_ extends PersonalizedSettingActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Only defers to the platform lookup; it exists to satisfy the HasViews contract that
     * onViewChanged looks views up through.
     */
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

  /**
   * Collects the listener registered in onCreate; each setContentView overload triggers it.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier annotationHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

  /**
   * The builder's intent targets this generated class, so binding happens for activities started
   * this way.
   */
  public static PersonalizedSettingActivityBuilder builder(Context context) {
    return new PersonalizedSettingActivityBuilder(context);
  }

  private void initAnnotations(Bundle savedInstanceState) {
    // Has to run while onCreate has annotationHelper installed as the current notifier, or the
    // registration lands elsewhere.
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
  }

  // Lets the posted runnable reach the superclass implementation.
  static void callSuperGetPageName(PersonalizedSettingActivity_ activity) {
    activity.superGetPageName();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Fires after the superclass has installed the layout, so lookups in onViewChanged find the
    // new views; the other overloads repeat this.
    annotationHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    annotationHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    annotationHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
    // A view missing from the layout leaves its field null, and the cast fails if the view has a
    // different type.
    open_mobile = ((CheckBox) (finder.findViewById(R.id.open_mobile)));
    night_not_notify = ((CheckBox) (finder.findViewById(R.id.night_not_notify)));
    bind_bank = ((CheckBox) (finder.findViewById(R.id.bind_bank)));
    notNotifyTimeInfo = ((TextView) (finder.findViewById(R.id.notNotifyTimeInfo)));
    route_visible = ((CheckBox) (finder.findViewById(R.id.route_visible)));
    night_not_notify_divider = finder.findViewById(R.id.night_not_notify_divider);
    goSetNotNotifyTimePage = finder.findViewById(R.id.goSetNotNotifyTimePage);
    open_voice = ((CheckBox) (finder.findViewById(R.id.open_voice)));
    // The row that opens the time settings is the same view stored in goSetNotNotifyTimePage
    // above.
    View view = finder.findViewById(R.id.goSetNotNotifyTimePage);
    if (view != null) {
      view.setOnClickListener(new PersonalizedSettingRefreshClickListener(this));
    }
    CompoundButton compoundButton = (CompoundButton)finder.findViewById(R.id.night_not_notify);
    if (compoundButton != null) {
      // Check-change listeners are in place before initTipView fills the boxes; the superclass
      // compares with the prefs, so that filling sends no requests.
      compoundButton.setOnCheckedChangeListener(new PersonalizedSettingNightNotifyChangeListener(this));
    }
    CompoundButton compoundButton1 = (CompoundButton)finder.findViewById(R.id.open_mobile);
    if (compoundButton1 != null) {
      compoundButton1.setOnCheckedChangeListener(new PersonalizedSettingOpenMobileChangeListener(this));
    }
    CompoundButton compoundButton2 = (CompoundButton)finder.findViewById(R.id.open_voice);
    if (compoundButton2 != null) {
      compoundButton2.setOnCheckedChangeListener(new PersonalizedSettingOpenVoiceChangeListener(this));
    }
    CompoundButton compoundButton3 = (CompoundButton)finder.findViewById(R.id.route_visible);
    if (compoundButton3 != null) {
      compoundButton3.setOnCheckedChangeListener(new PersonalizedSettingRouteVisibleChangeListener(this));
    }
    CompoundButton compoundButton4 = (CompoundButton)finder.findViewById(R.id.bind_bank);
    if (compoundButton4 != null) {
      compoundButton4.setOnCheckedChangeListener(new PersonalizedSettingBindBankChangeListener(this));
    }
    // Called only after every field is bound, since it ends up reading the check boxes.
    initTipView();
  }

  /**
   * Runs getPageName on the UI thread, since it changes check boxes.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());


  /**
   * @see com.torlatro.haha.ui.user.PersonalizedSettingActivity#getPageName()
   */
  @Override
  public void getPageName() {
    // The superclass body runs later on the main loop, so the boxes are filled after onViewChanged
    // has returned.
    mainHandler.post(new PersonalizedSettingDelayedTask(this));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only code 1, the time-settings activity, is handled; other codes fall through to the
    // superclass alone.
    switch(requestCode) {
    case 1: 
      handleResult(resultCode, data);
      break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is saved so it can be restored right after super.onCreate.
    org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationHelper);
    initAnnotations(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
    // Comes after the notifier is restored; annotationHelper is called directly by setContentView,
    // so binding still happens.
    setContentView(R.layout.activity_user_personalized_setting);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below SDK level 5 the first back key press is sent to onBackPressed; in every case the
    // superclass result is returned.
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  public static class PersonalizedSettingActivityBuilder {
    private final Intent intent;

    public PersonalizedSettingActivityBuilder(Context context) {
      this.context = context;
      // An intent with no extras, since the activity reads none.
      intent = new Intent(context, PersonalizedSettingActivity_.class);
    }

    public void start() {
      // Starts with no request code, so no result comes back to the caller.
      context.startActivity(intent);
    }

    private Context context;

  }

  private void superGetPageName() {
    // Reaches the superclass body without going back through the posting override.
    super.getPageName();
  }

}
