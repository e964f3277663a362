/*
 * Subclass that inflates the quick route item layout into itself and assigns the three text
 * fields, the divider and the icon. Each constructor registers the instance with a private
 * notifier. The first onFinishInflate inflates the layout and notifies that notifier, which runs
 * onViewChanged to look up each view by id. An instance built with a constructor must still
 * receive onFinishInflate before its fields are set.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReleaseStartEndPointView_ extends ReleaseStartEndPointView implements OnViewChangedListener {
  private boolean inflated = false;

  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  public ReleaseStartEndPointView_(Context context) {
    super(context);
    registerNotifier();
  }

  public ReleaseStartEndPointView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    registerNotifier();
  }

  public ReleaseStartEndPointView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    registerNotifier();
  }

  // Registers this view with its own notifier, then restores the previous one
  private void registerNotifier() {
    // Registration goes only to the private notifier; the previous one is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    iconCycle = (ImageView)finder.findViewById(R.id.iconCycle);
    points = (TextView)finder.findViewById(R.id.points);
    endAddr = (TextView)finder.findViewById(R.id.endAddr);
    startAddr = (TextView)finder.findViewById(R.id.startAddr);
    // Any id missing from the layout leaves its field null.
    devide_line = finder.findViewById(R.id.devide_line);
  }

  @Override
  public void onFinishInflate() {
    // Prevents inflating twice if onFinishInflate runs more than once.
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.view_quick_route_item, this);
      notifier.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
    }
    super.onFinishInflate();
  }

}
