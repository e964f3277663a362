/*
 * Subclass that inflates the in-dialog quote panel layout into the parent view, assigns its text
 * fields and number editor, and wires the two button clicks. Each constructor registers the
 * instance with a private notifier. The first onFinishInflate inflates the layout and notifies
 * that notifier, which runs onViewChanged. onViewChanged ends by configuring the price editor, so
 * the editor is set up only after it has been found. create builds an instance in code and calls
 * onFinishInflate itself.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuotePriceBottom_ extends QuotePriceBottom implements OnViewChangedListener {
  private boolean inflated = false;

  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  public QuotePriceBottom_(Context context) {
    super(context);
    registerNotifier();
  }

  public QuotePriceBottom_(Context context, AttributeSet attrs) {
    super(context, attrs);
    registerNotifier();
  }

  public QuotePriceBottom_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    registerNotifier();
  }

  public static QuotePriceBottom create(Context context) {
    QuotePriceBottom_ instance = new QuotePriceBottom_(context);
    instance.onFinishInflate();
    return instance;
  }

  // Registers this view with its own notifier, then restores the previous one
  private void registerNotifier() {
    // Swapping in the private notifier sends the registration to it alone, and the previous
    // notifier is then put back for any enclosing code.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    amt = (TextView)finder.findViewById(R.id.amt);
    cancelBtn = (TextView)finder.findViewById(R.id.cancelBtn);
    okBtn = (TextView)finder.findViewById(R.id.okBtn);
    seat = (TextView)finder.findViewById(R.id.seat);
    price = (MinusEditAddViewV2)finder.findViewById(R.id.price);
    // Click listeners are attached only when the id exists in the inflated layout; the cancel view
    // gets the primary listener and the ok view gets the secondary one.
    View view_cancelBtn = finder.findViewById(R.id.cancelBtn);
    if (view_cancelBtn!= null) {
      view_cancelBtn.setOnClickListener(new BottomPrimaryClickListener(this));
    }
    View view_okBtn = finder.findViewById(R.id.okBtn);
    if (view_okBtn!= null) {
      view_okBtn.setOnClickListener(new BottomSecondaryClickListener(this));
    }
    // Runs last because it dereferences the price field assigned above.
    setupQuantityEditor();
  }

  @Override
  public void onFinishInflate() {
    // Guards against inflating the layout twice when onFinishInflate is called more than once.
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.view_quote_price_bottom_in_dialog, this);
      notifier.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
    }
    super.onFinishInflate();
  }

}
