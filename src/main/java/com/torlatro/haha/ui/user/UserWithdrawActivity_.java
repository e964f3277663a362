/*
 * Wires UserWithdrawActivity to its layout through the AndroidAnnotations view helpers. onCreate
 * reads the bal extra, then setContentView triggers onViewChanged. onViewChanged binds the field,
 * the label and the bind row, connects the submit and bind-row clicks, and runs initTipView.
 * getPageName is overridden, so every refresh of the account label, including the parent's own
 * calls, is posted to the main thread. Results for request code 10003 are routed to onBindResult,
 * and WithdrawIntentBuilder stores the balance under the bal key read here.
 */
package com.torlatro.haha.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.Bal;

public final class UserWithdrawActivity_
    extends UserWithdrawActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    private final org.androidannotations.api.view.OnViewChangedNotifier helper = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Tied to the main looper, so posted work runs on the UI thread whichever thread calls
     * getPageName.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing helper before initAnnotations lets this activity register with it. The
        // previous notifier is restored after super.onCreate, and the layout is set last, once
        // balance has been read.
        org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(helper);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
        setContentView(R.layout.activity_user_withdraw);
    }

    private void initAnnotations(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(((org.androidannotations.api.view.OnViewChangedListener) this));
        loadCashBind();
    }

    /**
     * Static route to the parent's getPageName, bypassing the posting override.
     */
    static void access$1000(UserWithdrawActivity_ activity) {
        activity.superGetPageName();
    }

    /**
     * This is separate from the parent's private method of the same name and only reads the bal
     * extra. With no extras or no key, balance is left as it was.
     */
    private void loadCashBind() {
        Bundle extrasBundle_ = getIntent().getExtras();
        if (extrasBundle_ == null) {
            return ;
        }
        if (extrasBundle_.containsKey("bal")) {
            balance = ((Bal) extrasBundle_.getParcelable("bal"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
        // Below platform version 5, the first back key press calls onBackPressed, and the key is
        // still passed on to super.onKeyDown.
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
        // user_bind_layout is looked up twice: once as bindLayout and once to attach the bind-row
        // click listener.
        bindText = ((TextView) finder.findViewById(R.id.user_bind));
        bindLayout = finder.findViewById(R.id.user_bind_layout);
        amountInput = ((EditText) finder.findViewById(R.id.withdraw_amt));
        View removeTipView_ = finder.findViewById(R.id.submit);
        if (removeTipView_!= null) {
            removeTipView_.setOnClickListener(new WithdrawFirstClickListener(this));
        }
        View cancelHideTimer_ = finder.findViewById(R.id.user_bind_layout);
        if (cancelHideTimer_ != null) {
            cancelHideTimer_.setOnClickListener(new WithdrawSecondClickListener(this));
        }
        // Runs last, so balance and all the views are ready for the prefill.
        initTipView();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadCashBind();
    }

    /**
     * The parent calls getPageName from loadCashBind and onBindResult. Through this override the
     * label update waits for a later pass of the main loop instead of running inline.
     */
    @Override
    public void getPageName() {
        mainHandler.post(new WithdrawCallbackRunnable(this));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10003, the one the parent uses to pick an account, is handled. Other
        // codes are ignored.
        switch (requestCode) {
            case 10003:
                onBindResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    public static class WithdrawIntentBuilder {

        private final Intent intent;
        private Context context;
        private android.support.v4.app.Fragment fragment;

        public WithdrawIntentBuilder(Context context) {
            super();
            this.context = context;
            intent = new Intent(context, UserWithdrawActivity_.class);
        }

        /**
         * Stored under bal, the key loadCashBind reads back.
         */
        public UserWithdrawActivity_.WithdrawIntentBuilder balance(Bal balance) {
            intent.putExtra("bal", balance);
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

    private void superGetPageName() {
        // This calls the parent body directly. Calling getPageName here would just post another
        // runnable.
        super.getPageName();
    }

}
