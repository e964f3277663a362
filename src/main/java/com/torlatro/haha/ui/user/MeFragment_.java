/*
 * Builds the "me" screen fragment: it inflates the layout, binds the superclass's view fields and
 * attaches the click listeners. Control runs onCreate, which registers this object as the
 * view-change listener, then onCreateView, which keeps the root view, then onViewCreated, which
 * fires the notifier and so calls onViewChanged. Calls to getPageName are posted to the main
 * looper, and the posted runnable reaches the real work through callSuperGetPageName. Results for
 * request code 1 go to onLoginResult. Instances are made through refresh().build(), which attaches
 * an empty arguments Bundle.
 */
package com.torlatro.haha.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;

public final class MeFragment_ extends MeFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
  /**
   * Set only in onCreateView; until then findViewById returns null, so any view lookup made
   * earlier finds nothing.
   */
  private View rootView;
  /**
   * Holds the listeners registered during onCreate and replays them once the view exists.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier annotationHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

  private void initAnnotations(Bundle savedInstanceState) {
    // This adds the listener to whichever notifier is current, so it must run while onCreate has
    // annotationHelper swapped in.
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
  }

  // Lets the posted runnable reach the superclass implementation.
  static void callSuperGetPageName(MeFragment_ fragment) {
    fragment.superGetPageName();
  }

  /**
   * Each call returns a fresh builder with its own empty Bundle, so arguments never leak between
   * fragments.
   */
  public static MeFragmentBuilder refresh() {
    return new MeFragmentBuilder();
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
    // Fills the superclass fields from the inflated layout; any ID missing from the layout leaves
    // its field null.
    balanceRow = finder.findViewById(R.id.credit_line);
    scoreView = ((TextView) (finder.findViewById(R.id.creditInfo)));
    balanceDivider = finder.findViewById(R.id.goCreditPage);
    driverRowTop = finder.findViewById(R.id.goCycleRouteManager);
    incomeView = ((TextView) (finder.findViewById(R.id.discountInfo)));
    signInRow = finder.findViewById(R.id.meContainer);
    driverRowBottom = finder.findViewById(R.id.cycleRouteLine);
    balanceView = ((TextView) (finder.findViewById(R.id.balanceInfo)));
    avatarView = ((CircleNetWorkImageView) (finder.findViewById(R.id.userAvatar)));
    passengerRow = finder.findViewById(R.id.switchPassengerFlag);
    driverExtraRow = finder.findViewById(R.id.switchDriverFlag);
    titleView = ((TextView) (finder.findViewById(R.id.businessName)));
    nameView = ((TextView) (finder.findViewById(R.id.userName)));
    // Listeners are attached only to views the layout actually contains, so a layout without one
    // of these IDs just loses that click action.
    View view = finder.findViewById(R.id.goDiscountPage);
    if (view != null) {
      view.setOnClickListener(new MeFragmentFirstClickListener(this));
    }
    View view1 = finder.findViewById(R.id.goUserCenter);
    if (view1 != null) {
      view1.setOnClickListener(new MeFragmentSecondClickListener(this));
    }
    View view2 = finder.findViewById(R.id.switchDriver);
    if (view2 != null) {
      view2.setOnClickListener(new MeFragmentThirdClickListener(this));
    }
    // The same goCycleRouteManager view bound above to driverRowTop also gets a click listener
    // here.
    View view3 = finder.findViewById(R.id.goCycleRouteManager);
    if (view3 != null) {
      view3.setOnClickListener(new MeFragmentAutoReleaseClickListener(this));
    }
    View view4 = finder.findViewById(R.id.goMorePage);
    if (view4 != null) {
      view4.setOnClickListener(new MeFragmentMoreClickListener(this));
    }
    View view5 = finder.findViewById(R.id.goBalancePage);
    if (view5 != null) {
      view5.setOnClickListener(new MeFragmentBalanceDetailClickListener(this));
    }
    View view6 = finder.findViewById(R.id.switchPassenger);
    if (view6 != null) {
      view6.setOnClickListener(new MeFragmentSwitchPassengerClickListener(this));
    }
    View view7 = finder.findViewById(R.id.goBusinessPage);
    if (view7 != null) {
      view7.setOnClickListener(new MeFragmentRouteListClickListener(this));
    }
    View view8 = finder.findViewById(R.id.goContactsPage);
    if (view8 != null) {
      view8.setOnClickListener(new MeFragmentContactsClickListener(this));
    }
    // Runs last, once every field above has been assigned.
    showRoleSwitchTip();
  }

  /**
   * Bound to the main looper, so posted work runs on the UI thread even when getPageName is called
   * from another thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  @Override
  public void getPageName() {
    // Returns at once; the superclass body runs on a later pass of the main loop, not inside this
    // call.
    mainHandler.post(new MeFragmentRefreshRunnable(this));
  }

  @Override
  public View findViewById(int id) {
    return rootView == null ? null : rootView.findViewById(id);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1 is routed; other codes get just the superclass handling.
    switch(requestCode) {
    case 1: 
      onLoginResult(resultCode, data);
      break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the old notifier; keeping it lets the swap be undone once
    // super.onCreate is done.
    org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationHelper);
    initAnnotations(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restores the earlier notifier so registrations from other objects are not collected here.
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A non-null view from the superclass takes precedence; fragment_me is inflated only as a
    // fallback and is not attached to the container.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_me, container, false);
    }
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires after super.onViewCreated, so rootView is set and every findViewById in onViewChanged
    // can resolve.
    annotationHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  public static class MeFragmentBuilder {
    private Bundle arguments;

    private MeFragmentBuilder() {
      arguments = new Bundle();
    }

    public MeFragment build() {
      // Always creates the generated subclass, so the view binding and listeners above are in
      // place.
      MeFragment_ fragment = new MeFragment_();
      fragment.setArguments(arguments);
      return fragment;
    }

  }

  private void superGetPageName() {
    // Runs the superclass getPageName directly; the override above would only post it again.
    super.getPageName();
  }

}
