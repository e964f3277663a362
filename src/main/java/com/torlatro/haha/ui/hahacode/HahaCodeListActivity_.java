/*
 * Sets up the code list screen. onCreate registers the activity with its own notifier, and
 * setContentView fires it. onViewChanged then binds the count text, loading bar, empty and result
 * layouts and the pull-to-refresh list, and calls initListView to start the first load.
 * IntentBuilder starts this screen.
 */
package com.torlatro.haha.ui.hahacode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HahaCodeListActivity_ extends HahaCodeListActivity
  implements HasViews, OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

  /**
   * setContentView fires this notifier. The only listener registered on it is this activity.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public static IntentBuilder createIntentBuilder(Context context)
  {
    return new IntentBuilder(context);
  }

  private void initFromBundle(Bundle bundle)
  {
    // This screen reads no extras, so setup only registers the activity as a listener.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.usableCountText = ((TextView)hasViews.findViewById(R.id.hahacode_usable_count));
    this.loadingBar = ((ProgressBar)hasViews.findViewById(R.id.loading));
    this.noResultLayout = hasViews.findViewById(R.id.hahacode_noresult_layout);
    this.resultLayout = hasViews.findViewById(R.id.resultLayout);
    this.listView = ((PullToRefreshListView)hasViews.findViewById(R.id.hahacode_list));
    // Called after binding because it uses listView and sends the first page request.
    initListView();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The swap makes the registration attach to this activity's notifier. The previous notifier is
    // restored before setContentView, whose notification binds the views and starts loading.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    initFromBundle(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_hahacode_list);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On API levels below 5 a first back press is sent to onBackPressed, and the key still goes to
    // the superclass.
    if ((SdkVersionHelper.getSdkInt() < 5) && 
      (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Each setContentView overload notifies, so the views are bound whichever overload is used.
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.injector.notifyViewChanged(this);
  }

  public static class IntentBuilder
  {
    private Context context;
    private final Intent intent;

    public IntentBuilder(Context context)
    {
      this.context = context;
      this.intent = new Intent(context, HahaCodeListActivity_.class);
    }

    public void start() {
      this.context.startActivity(this.intent);
    }
  }
}
