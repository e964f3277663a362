/*
 * Wires TradeMsgDetailActivity to its layout, its launch extras and its saved state. onCreate
 * swaps in this activity's own notifier while init registers the listener, reads the extras and
 * restores syncWithServer. setContentView then inflates the layout and fires onViewChanged, which
 * looks up each view, attaches the two click listeners and finally calls initTipView. Results from
 * started screens are routed by request code to the parent's handlers. IntentBuilder writes the
 * same extra keys that readExtras reads.
 */
package com.torlatro.haha.ui.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.TradeMsgItem;
import com.torlatro.haha.ui.view.TradeMsgList;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TradeMsgDetailActivity_
  extends TradeMsgDetailActivity
  implements HasViews, OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


  /**
   * Holds the listener registered during init; every setContentView overload notifies it, so the
   * view fields are rebound after any content change.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public static TradeMsgDetailActivity_.IntentBuilder intent(Context context) {
    return new TradeMsgDetailActivity_.IntentBuilder(context);
  }

  private void init(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    readExtras();
    // Only syncWithServer survives recreation; tradeMsgItem and tradeMsgId come back from the
    // intent extras.
    restoreState(savedInstanceState);
  }

  private void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      syncWithServer = savedInstanceState.getBoolean("syncWithServer");
    }
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    savedInstanceState.putBoolean("syncWithServer", syncWithServer);
  }

  private void readExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("tradeMsgItem")) {
        // Each extra is copied only when its key is present, so a missing key keeps the field's
        // current value.
        tradeMsgItem = ((TradeMsgItem) extras_.getParcelable("tradeMsgItem"));
      }
      if (extras_.containsKey("tradeMsgId")) {
        tradeMsgId = extras_.getInt("tradeMsgId");
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // 1002 goes to the insurant handler and 1003 to the balance handler; the base class sees
      // every code first, and other codes stop there.
      case 1002:
        onPremiumUserResult(resultCode);
        break;
      case 1003:
        onBalanceResult(resultCode);
        break;
      default:
        break;
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads the extras so that a replacement intent updates tradeMsgItem and tradeMsgId.
    readExtras();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in before init so the registration targets this activity's notifier,
    // and the previous one is restored before the layout is set.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    // Set last, so onViewChanged, and through it initTipView, runs after the extras and saved
    // state are in place.
    setContentView(R.layout.activity_trademsg_detail);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below SDK level 5, the first back press is also forwarded to onBackPressed; the base key
    // handling still runs afterward.
    if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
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
    addrInfoText = ((TextView) hasViews.findViewById(R.id.addrInfo));
    timeInfoText = ((TextView) hasViews.findViewById(R.id.timeInfo));
    seatNumText = ((TextView) hasViews.findViewById(R.id.seatNumInfo));
    useDiscountView = hasViews.findViewById(R.id.useDiscount);
    chargeInfoText = ((TextView) hasViews.findViewById(R.id.chargeInfo));
    activeInfoText = ((TextView) hasViews.findViewById(R.id.activeInfo));
    savedInfoText = ((TextView) hasViews.findViewById(R.id.savedInfo));
    totalPriceBlock = hasViews.findViewById(R.id.totalPriceInfoBlock);
    reallyPayText = ((TextView) hasViews.findViewById(R.id.reallyPayInfo));
    containerView = hasViews.findViewById(R.id.container);
    subTitleInfoText = ((TextView) hasViews.findViewById(R.id.subTitleInfo));
    premiumsPriceText = ((TextView) hasViews.findViewById(R.id.premiumsPriceInfo));
    seatPriceText = ((TextView) hasViews.findViewById(R.id.seatPriceInfo));
    premiumsNumText = ((TextView) hasViews.findViewById(R.id.premiumsNumInfo));
    // tradeMsgList must be found before initTipView, which registers this activity as its
    // selection listener and reads its accepted items.
    tradeMsgList = ((TradeMsgList) hasViews.findViewById(R.id.tradeMsgList));
    totalPriceText = ((TextView) hasViews.findViewById(R.id.totalPrice));
    actionBtn = ((Button) hasViews.findViewById(R.id.actionBtn));
    {
      View view = hasViews.findViewById(R.id.useDiscount);
      if (view!= null) {
        view.setOnClickListener(new TradeMsgFirstClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.actionBtn);
      if (view!= null) {
        view.setOnClickListener(new TradeMsgSecondClickListener(this));
      }
    }
    // Runs only after every view field is set, since it may bind data into those views.
    initTipView();
  }

  /**
   * Builds the launch intent under the extra keys that readExtras looks for; start launches it
   * from the context given at construction.
   */
  public static class IntentBuilder {

    private Context context_;
    private final Intent intent_;

    public IntentBuilder(Context context) {
      context_ = context;
      intent_ = new Intent(context, TradeMsgDetailActivity_.class);
    }

    public TradeMsgDetailActivity_.IntentBuilder setTradeMsgId(int tradeMsgId) {
      intent_.putExtra("tradeMsgId", tradeMsgId);
      return this;
    }

    public TradeMsgDetailActivity_.IntentBuilder setTradeMsgItem(TradeMsgItem tradeMsgItem) {
      intent_.putExtra("tradeMsgItem", tradeMsgItem);
      return this;
    }

    public void start() {
      context_.startActivity(intent_);
    }

  }

}
