/*
 * Subclass that binds AddCouponActivity's views. onCreate swaps in its own OnViewChangedNotifier
 * while the parent onCreate runs, so initInjection registers this activity there; it then restores
 * the old notifier and sets the layout. Each setContentView overload then notifies, which runs
 * onViewChanged: couponInput is looked up, the add button gets AddCouponButtonListener, and
 * initTipView styles the input. intent() starts this subclass rather than the base class.
 */
package com.torlatro.haha.ui.discount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.view.EditTextWithCancelBtn;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddCouponActivity_ extends com.torlatro.haha.ui.discount.AddCouponActivity
    implements HasViews, OnViewChangedListener {
    /**
     * Delegates to the activity so the notifier can use it as the HasViews finder.
     */
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }



    public static class IntentBuilder {
        private final Intent intent;
        private Context context;

        public IntentBuilder(Context context) {
            this.context = context;
            // The intent targets this subclass, so onViewChanged runs in the activity it starts.
            intent = new Intent(context, AddCouponActivity_.class);
        }

        public void start() {
            context.startActivity(intent);
        }

    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    /**
     * registerOnViewChangedListener adds to whichever notifier is current. That is why onCreate
     * installs injectionHelper before calling this.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedListener injectionCallback = this;
        OnViewChangedNotifier.registerOnViewChangedListener(injectionCallback);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        couponInput = (EditTextWithCancelBtn) finder.findViewById(R.id.discountInput);
        View findAddDiscount = finder.findViewById(R.id.addDiscount);
        // A layout without the add button leaves it unbound instead of throwing.
        if (findAddDiscount != null) {
            findAddDiscount.setOnClickListener(new AddCouponButtonListener(this));
        }
        // Runs after couponInput is assigned, because the tip styling dereferences it.
        initTipView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final OnViewChangedNotifier injectionParent = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before onCreate, so the swap lasts only for
        // super.onCreate.
        OnViewChangedNotifier.replaceNotifier(injectionParent);
        setContentView(R.layout.activity_add_coupon);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level 5 does this route an unrepeated back key to onBackPressed. The key
        // still reaches super in every case.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }
}
