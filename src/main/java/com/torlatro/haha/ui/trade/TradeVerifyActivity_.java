/*
 * Concrete subclass that wires up the confirmation screen. It copies intent extras into the
 * parent's fields and sets the layout. Through the view-changed notifier, it then binds every view
 * field and click listener and calls initTipView. onInsurantChosen is posted to a main-looper
 * Handler instead of running on the caller's thread. Picker results with request code 502 go to
 * onInsurantsSelected, and IntentBuilder writes extras under the same keys that injectExtras_
 * reads.
 */
package com.torlatro.haha.ui.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.model.detail.Insurant;
import com.torlatro.haha.R;
import com.torlatro.haha.model.ConfirmOrder;
import com.torlatro.haha.model.Route;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TradeVerifyActivity_ extends TradeVerifyActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Public override so this class satisfies HasViews; onViewChanged looks up its views through
     * it.
     */
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper in the constructor, so posted work runs on the UI thread.
     */
    private Handler handler_;

    public TradeVerifyActivity_() {
        handler_ = new Handler(Looper.getMainLooper());
    }

    public static IntentBuilder builder(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Order matters. This instance's notifier is swapped in so init_ registers onViewChanged with
     * it, and extras are injected before the parent onCreate. The previous notifier is then
     * restored, and setContentView fires onViewChanged, so initTipView sees both the extras and
     * the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_trade_verify);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    // Lets the posted runnable run the base implementation.
    static void callSuperOnInsurantChosen(TradeVerifyActivity_ activity, Insurant insurant) {
        activity.superOnInsurantChosen(insurant);
    }

    /**
     * Re-reads extras from the new intent; keys missing from it keep their earlier values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Each field is set only when its key is present, so a missing key leaves the default, such as
     * msgId -1.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("msgId")) {
                msgId = extras_.getInt("msgId");
            }
            if (extras_.containsKey("action")) {
                action = extras_.getString("action");
            }
            if (extras_.containsKey("payee_user_id")) {
                payeeUserId = extras_.getInt("payee_user_id");
            }
            if (extras_.containsKey("route")) {
                route = ((Route) extras_.getParcelable("route"));
            }
            if (extras_.containsKey("passenger_route_id")) {
                passengerRouteId = extras_.getInt("passenger_route_id");
            }
            if (extras_.containsKey("quote_user_id")) {
                quoteUserId = extras_.getInt("quote_user_id");
            }
            if (extras_.containsKey("quote_id")) {
                quoteId = extras_.getInt("quote_id");
            }
            if (extras_.containsKey("confirmOrder")) {
                confirmOrder = ((ConfirmOrder) extras_.getParcelable("confirmOrder"));
            }
        }
    }

    @Override
    public void onInsurantChosen(final Insurant insurant) {
        // Posted instead of run directly; InsurantLoadTask calls this from BackgroundExecutor.
        handler_.post(new TradeVerifyDelayedRunnable(this, insurant));
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView variant notifies the listener, so the views are rebound for the new
        // content.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5, a first, non-repeated back press is sent to onBackPressed; the
        // event still goes to the parent afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Binds every view field and attaches the submit, coupon and agreement listeners where those
     * views exist; only then does it run initTipView, which needs the bound views.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        totalPriceText = ((TextView) hasViews.findViewById(R.id.totalPrice));
        licenseText = ((TextView) hasViews.findViewById(R.id.licenseInfo));
        submitButton = ((Button) hasViews.findViewById(R.id.submitBtn));
        discountLayout = hasViews.findViewById(R.id.discountLayout);
        routeStartEndText = ((TextView) hasViews.findViewById(R.id.route_start_end));
        reallyPayText = ((TextView) hasViews.findViewById(R.id.reallyPayInfo));
        routePointText = ((TextView) hasViews.findViewById(R.id.route_point));
        availableSeatText = ((TextView) hasViews.findViewById(R.id.route_available_seat));
        agreeCheckBox = ((CheckBox) hasViews.findViewById(R.id.agreeLicense));
        premiumsText = ((TextView) hasViews.findViewById(R.id.singlePremiums));
        startTimeText = ((TextView) hasViews.findViewById(R.id.route_starttime));
        insurantContainer = ((FrameLayout) hasViews.findViewById(R.id.insurantContainer));
        activityInfoText = ((TextView) hasViews.findViewById(R.id.activityInfo));
        driverInfoText = ((TextView) hasViews.findViewById(R.id.driver_info));
        seatPriceText = ((TextView) hasViews.findViewById(R.id.singleSeatPrice));
        {
            View view = hasViews.findViewById(R.id.submitBtn);
            if (view!= null) {
                view.setOnClickListener(new TradeVerifyPrimaryClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.useDiscount);
            if (view!= null) {
                view.setOnClickListener(new TradeVerifySecondaryClickListener(this));
            }
        }
        {
            CompoundButton compoundButton = ((CompoundButton) hasViews.findViewById(R.id.agreeLicense));
            if (compoundButton!= null) {
                compoundButton.setOnCheckedChangeListener(new TradeVerifyCheckedChangeListener(this));
            }
        }
        initTipView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 502 is the request code that InsurantPickListener uses to open the picker.
            case 502:
                onInsurantsSelected(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the launch intent; each setter writes the key that injectExtras_ reads, and values
     * never set keep their field defaults on arrival.
     */
    public static class IntentBuilder {

        private final Intent intent;
        private Context context;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, TradeVerifyActivity_.class);
        }

        public IntentBuilder msgId(int msgId) {
            intent.putExtra("msgId", msgId);
            return this;
        }

        public IntentBuilder confirmOrder(ConfirmOrder order) {
            intent.putExtra("confirmOrder", order);
            return this;
        }

        public IntentBuilder route(Route route) {
            intent.putExtra("route", route);
            return this;
        }

        public IntentBuilder action(String action) {
            intent.putExtra("action", action);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public IntentBuilder payeeUserId(int payeeUserId) {
            intent.putExtra("payee_user_id", payeeUserId);
            return this;
        }

        public IntentBuilder passengerRouteId(int passengerRouteId) {
            intent.putExtra("passenger_route_id", passengerRouteId);
            return this;
        }

        public IntentBuilder quoteUserId(int quoteUserId) {
            intent.putExtra("quote_user_id", quoteUserId);
            return this;
        }

        public IntentBuilder quoteId(int quoteId) {
            intent.putExtra("quote_id", quoteId);
            return this;
        }

    }

    /**
     * Calls the parent's onInsurantChosen directly; calling this class's own onInsurantChosen
     * would post again instead of laying out the view.
     */
    private void superOnInsurantChosen(Insurant insurant) {
        super.onInsurantChosen(insurant);
    }

}
