/*
 * Wires UserRechargeActivity to its layout through the AndroidAnnotations view helpers. onCreate
 * reads the status and minAmt extras first. Then setContentView makes the helper call
 * onViewChanged, which finds the amount field, attaches listeners to the pay buttons present and
 * finally runs initTipView. Every setContentView overload notifies the helper, so a new layout
 * binds again. RechargeIntentBuilder builds the launching intent, putting minAmt under the key
 * read here.
 */
package com.torlatro.haha.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.torlatro.haha.R;

public final class UserRechargeActivity_
    extends UserRechargeActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * This activity's own notifier. onCreate makes it the current one, so the listener registered
     * in initAnnotations is attached to it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier helper = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static UserRechargeActivity_.RechargeIntentBuilder intent(Context context) {
        return new UserRechargeActivity_.RechargeIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround initAnnotations and super.onCreate, and restoring the previous
        // notifier afterwards keeps other registrations apart. setContentView comes last, so
        // onViewChanged finds the extras already loaded.
        org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(helper);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
        setContentView(R.layout.activity_user_recharge);
    }

    private void initAnnotations(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(((org.androidannotations.api.view.OnViewChangedListener) this));
        initTitle();
    }

    /**
     * Missing extras leave status and minAmount at 0, so initTipView does no prefill. setIntent
     * reruns this method, so a replacement intent refreshes both fields.
     */
    private void initTitle() {
        Bundle extrasBundle_ = getIntent().getExtras();
        if (extrasBundle_ == null) {
            return ;
        }
        if (extrasBundle_.containsKey("status")) {
            status = extrasBundle_.getInt("status");
        }
        if (extrasBundle_.containsKey("minAmt")) {
            minAmount = extrasBundle_.getDouble("minAmt");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
        // Below platform version 5, the first back key press calls onBackPressed here. Repeated
        // presses are ignored, and the key still goes on to super.onKeyDown.
        if (((org.androidannotations.api.SdkVersionHelper.getSdkInt()< 5) && (keyCode == KeyEvent.KEYCODE_BACK)) && (keyevent.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, keyevent);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        helper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        amountInput = ((EditText) finder.findViewById(R.id.amt));
        // Each pay button is optional, and a layout without one simply gets no listener for it.
        View weixinSubmit = finder.findViewById(R.id.weixin_submit);
        if (weixinSubmit != null) {
            weixinSubmit.setOnClickListener(new RechargeRemoveTipClickListener(this));
        }
        View yeepaySubmit = finder.findViewById(R.id.yeepay_submit);
        if (yeepaySubmit != null) {
            yeepaySubmit.setOnClickListener(new RechargeCancelTimerClickListener(this));
        }
        View alipaySubmit = finder.findViewById(R.id.alipay_submit);
        if (alipaySubmit != null) {
            alipaySubmit.setOnClickListener(new RechargePageNameClickListener(this));
        }
        // Runs last, so amountInput is bound before initTipView prefills it.
        initTipView();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        initTitle();
    }

    public static class RechargeIntentBuilder {

        private final Intent intent;
        private Context context;
        private android.support.v4.app.Fragment fragment;

        public RechargeIntentBuilder(Context context) {
            super();
            this.context = context;
            intent = new Intent(context, UserRechargeActivity_.class);
        }

        /**
         * Stored under minAmt, the key initTitle reads back.
         */
        public UserRechargeActivity_.RechargeIntentBuilder minAmount(double minAmount) {
            intent.putExtra("minAmt", minAmount);
            return this;
        }

        /**
         * With an Activity context the result returns to that activity's onActivityResult. Any
         * other context starts the screen without a result.
         */
        public void startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
