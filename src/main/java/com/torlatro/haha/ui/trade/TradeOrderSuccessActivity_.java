/*
 * Wires TradeOrderSuccessActivity to its layout and its launch extras. onCreate swaps in its own
 * notifier while init registers the listener and reads tradeId and action. setContentView then
 * fires onViewChanged, which finds the id text, hooks up the OK button and calls initTipView.
 */
package com.torlatro.haha.ui.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TradeOrderSuccessActivity_
  extends TradeOrderSuccessActivity
  implements HasViews, OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public static TradeOrderSuccessActivity_.IntentBuilder intent(Context context) {
    return new TradeOrderSuccessActivity_.IntentBuilder(context);
  }

  private void init(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    // Nothing is restored from saved state; both values come only from the extras.
    readExtras();
  }

  private void readExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("tradeId")) {
        tradeId = extras_.getString("tradeId");
      }
      // A missing action leaves the field null, which onOkClick treats the same as an empty
      // action.
      if (extras_.containsKey("action")) {
        action = extras_.getString("action");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads the extras when the intent is replaced.
    readExtras();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in so the registration in init targets it; the previous one is
    // restored before the layout is set.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    // Set last, so onViewChanged finds the views and initTipView sees the extras.
    setContentView(R.layout.activity_trade_order_success);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below SDK level 5, the first back press is also forwarded to onBackPressed before the base
    // key handling.
    if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload notifies, so the id field and the OK listener are bound after any content
    // change.
    onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    tradeIdText = ((TextView) hasViews.findViewById(R.id.trade_id));
    {
      View view = hasViews.findViewById(R.id.ok);
      if (view!= null) {
        view.setOnClickListener(new TradeOrderSuccessClickListener(this));
      }
    }
    // Runs after tradeIdText is found, since it writes the trade id into it.
    initTipView();
  }

  public static class IntentBuilder {

    private Context context_;
    private final Intent intent_;

    public IntentBuilder(Context context) {
      context_ = context;
      intent_ = new Intent(context, TradeOrderSuccessActivity_.class);
    }

    public TradeOrderSuccessActivity_.IntentBuilder setTradeId(String tradeId) {
      intent_.putExtra("tradeId", tradeId);
      return this;
    }

    public void start() {
      context_.startActivity(intent_);
    }

    public TradeOrderSuccessActivity_.IntentBuilder setAction(String action) {
      intent_.putExtra("action", action);
      return this;
    }

  }

}
