/*
 * Subclass that inflates the route row layout into itself and assigns the four TextView fields
 * that the parent's bind code writes to. Each constructor registers the instance with a private
 * OnViewChangedNotifier. The first onFinishInflate inflates the layout and notifies that notifier,
 * which calls onViewChanged to look up the views. Rows built in Java go through create, which
 * calls onFinishInflate by hand.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PassengerRouteListItem_ extends PassengerRouteListItem implements OnViewChangedListener {
  private boolean inflated = false;

  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  public PassengerRouteListItem_(Context context) {
    super(context);
    registerNotifier();
  }

  public PassengerRouteListItem_(Context context, AttributeSet attrs) {
    super(context, attrs);
    registerNotifier();
  }

  public PassengerRouteListItem_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    registerNotifier();
  }

  public static PassengerRouteListItem create(Context context) {
    PassengerRouteListItem_ instance = new PassengerRouteListItem_(context);
    // A view built in code never gets onFinishInflate from the framework, so without this call the
    // fields would stay null.
    instance.onFinishInflate();
    return instance;
  }

  // Registers this view with its own notifier, then restores the previous one
  private void registerNotifier() {
    // Swapping in the private notifier sends the registration to it alone, and restoring the
    // previous one leaves any outer notifier as it was.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    // findViewById returns null for an id missing from the layout, and the field then stays null.
    start_end = (TextView)finder.findViewById(R.id.start_end);
    quoted_number = (TextView)finder.findViewById(R.id.quoted_number);
    start_time = (TextView)finder.findViewById(R.id.start_time);
    quoted_price = (TextView)finder.findViewById(R.id.quoted_price);
  }

  @Override
  public void onFinishInflate() {
    // The flag keeps a repeated onFinishInflate call from inflating the layout a second time.
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.view_passenger_route_list_item, this);
      notifier.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
    }
    super.onFinishInflate();
  }

}
