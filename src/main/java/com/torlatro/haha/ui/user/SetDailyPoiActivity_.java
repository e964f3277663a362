/*
 * Adds view binding, intent extras and result routing to SetDailyPoiActivity. onCreate registers
 * this object on a notifier and reads the "action" extra into actionMode before the superclass
 * onCreate runs, then sets the layout. Setting the layout fires onViewChanged, which binds the
 * fields, attaches the five click listeners and calls initTipView. Results for request codes 1 and
 * 2 go to the two location handlers. The builder can pass an action value and launch for a result.
 */
package com.torlatro.haha.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlatro.haha.R;

public final class SetDailyPoiActivity_ extends SetDailyPoiActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

  /**
   * Holds the listener registered during onCreate; each setContentView overload fires it.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier annotationHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

  public static SetDailyPoiActivityBuilder builder(Context context) {
    return new SetDailyPoiActivityBuilder(context);
  }

  private void initAnnotations(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    // Extras are read here, before super.onCreate and before the layout, so actionMode is set by
    // the time initTipView reads it.
    injectExtras();
  }

  private void injectExtras() {
    Bundle bundle_ = getIntent().getExtras();
    // With no extras, or no "action" key, actionMode stays at its default of 0.
    if (bundle_!= null) {
      if (bundle_.containsKey("action")) {
        actionMode = bundle_.getInt("action");
      }
    }
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Binding happens right after the layout is installed; the other two overloads do the same.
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
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads the extras so a new intent can change actionMode, though the views are not
    // refreshed here.
    injectExtras();
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
    // endTimeBlock and startTimeBlock are both stored as fields and given click listeners below.
    endTimeBlock = finder.findViewById(R.id.endTimeBlock);
    homeLocation = ((TextView) (finder.findViewById(R.id.homeLocation)));
    startTimeBlock = finder.findViewById(R.id.startTimeBlock);
    start_time = ((TextView) (finder.findViewById(R.id.start_time)));
    end_time = ((TextView) (finder.findViewById(R.id.end_time)));
    orgLocation = ((TextView) (finder.findViewById(R.id.orgLocation)));
    View view = finder.findViewById(R.id.endTimeBlock);
    if (view != null) {
      view.setOnClickListener(new SetDailyPoiFirstClickListener(this));
    }
    View view1 = finder.findViewById(R.id.startTimeBlock);
    if (view1 != null) {
      view1.setOnClickListener(new SetDailyPoiSecondClickListener(this));
    }
    View view2 = finder.findViewById(R.id.homeLocationBlock);
    if (view2 != null) {
      view2.setOnClickListener(new SetDailyPoiThirdClickListener(this));
    }
    View view3 = finder.findViewById(R.id.orgLocationBlock);
    if (view3 != null) {
      view3.setOnClickListener(new SetDailyPoiFourthClickListener(this));
    }
    View view4 = finder.findViewById(R.id.completeBtn);
    if (view4 != null) {
      view4.setOnClickListener(new SetDailyPoiFifthClickListener(this));
    }
    // Must come after every assignment above, because it sets the visibility of the time blocks
    // and fills the text views.
    initTipView();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch(requestCode) {
    // Code 1 comes from the picker that fills homeGeo and code 2 from the one that fills workGeo;
    // other codes get only the superclass handling.
    case 1: 
      onWorkLocationResult(resultCode, data);
      break;
    case 2: 
      onHomeLocationResult(resultCode, data);
      break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap makes initAnnotations register with annotationHelper; the previous notifier is
    // restored right after super.onCreate.
    org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationHelper);
    initAnnotations(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
    // Triggers onViewChanged through the setContentView override above.
    setContentView(R.layout.activity_set_daily_poi);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below SDK level 5 the first back key press is sent to onBackPressed; the superclass result
    // is still returned.
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  public static class SetDailyPoiActivityBuilder {
    private Fragment fragment;
    private final Intent intent;

    public SetDailyPoiActivityBuilder(Context context) {
      this.context = context;
      intent = new Intent(context, SetDailyPoiActivity_.class);
    }

    public void start() {
      context.startActivity(intent);
    }

    public void startForResult(int requestCode) {
      // A fragment, when set, receives the result; otherwise an Activity context launches for the
      // result.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
          // A context that is not an Activity cannot receive results, so the activity is started
          // without a request code.
          context.startActivity(intent);
        }
      }
    }

    public SetDailyPoiActivityBuilder withAction(int action) {
      // Stored under "action" in the intent, which injectExtras reads into actionMode; returns
      // this so calls can be chained.
      intent.putExtra("action", action);
      return this;
    }

    private Context context;

  }

}
