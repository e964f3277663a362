package com.torlatro.haha.ui.route;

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
import com.torlatro.haha.ui.view.MinusEditAddViewV2;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetSeatPriceActivity_ extends SetSeatPriceActivity
        implements HasViews, OnViewChangedListener {

    public static final String PRICE_EXTRA = "price";
    public static final String SUGGEST_PRICE_EXTRA = "suggestPrice";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_set_seat_price);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(PRICE_EXTRA)) {
                price = extras_.getInt(PRICE_EXTRA);
            }
            if (extras_.containsKey(SUGGEST_PRICE_EXTRA)) {
                suggestPrice = extras_.getInt(SUGGEST_PRICE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        suggestPriceInfo = ((TextView) hasViews.findViewById(R.id.suggestPriceInfo));
        priceInput = ((MinusEditAddViewV2) hasViews.findViewById(R.id.price));
        View view = hasViews.findViewById(R.id.suggestPriceInfo);
        if (view != null) {
            view.setOnClickListener(new SuggestPriceClickListener(this));
        }
        initViews();
    }

    public static SetSeatPriceActivity_.IntentBuilder intentBuilder(Context context) {
        return new SetSeatPriceActivity_.IntentBuilder(context);
    }

    public static class IntentBuilder {

        private final Context context;
        private final Intent intent;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, SetSeatPriceActivity_.class);
        }

        public SetSeatPriceActivity_.IntentBuilder withPrice(int price) {
            intent.putExtra(PRICE_EXTRA, price);
            return this;
        }

        public SetSeatPriceActivity_.IntentBuilder withSuggestPrice(int suggestPrice) {
            intent.putExtra(SUGGEST_PRICE_EXTRA, suggestPrice);
            return this;
        }

        public void startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }
}
