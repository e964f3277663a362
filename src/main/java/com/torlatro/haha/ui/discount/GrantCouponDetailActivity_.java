/*
 * Concrete detail screen that reads the intent extras, binds layout views to the parent's fields,
 * and is started through an intent builder. During onCreate it briefly installs its own notifier,
 * so that registering itself as the view-change listener lands on that notifier. setContentView
 * then fires notifyViewChanged, which binds the views, hooks up the send button and calls
 * initViews. The intent extras are read before the layout is set, so groupCoupon is ready when
 * bindData runs.
 */
package com.torlatro.haha.ui.discount;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.GroupCoupon;
import com.torlatro.haha.ui.view.MinusEditAddView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GrantCouponDetailActivity_
    extends GrantCouponDetailActivity
    implements HasViews, OnViewChangedListener {
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }



    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Swaps in this screen's notifier and keeps the previous one to restore after
        // super.onCreate, so the registration made in initialize goes to this.helper.
        OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(this.helper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(helper);
        // Setting the layout triggers onViewChanged through the overridden setContentView, so this
        // call must come after initialize has read the extras.
        setContentView(R.layout.activity_give_coupon_detail);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Runs once the layout is set: it looks up each view by id, attaches the send listener only if
     * the button exists, then calls initViews to fill the labels.
     */
    @Override
    public void onViewChanged(final HasViews finder) {
        this.couponUsed = ((TextView) finder.findViewById(R.id.couponUsed));
        this.couponGiveOther = ((TextView) finder.findViewById(R.id.couponGiveOther));
        this.sendBtn = ((Button) finder.findViewById(R.id.sendBtn));
        this.current_give_num = ((MinusEditAddView) finder.findViewById(R.id.current_give_num));
        this.groupName = ((TextView) finder.findViewById(R.id.groupName));
        this.userName = ((TextView) finder.findViewById(R.id.userName));
        this.groupCouponLeave = ((TextView) finder.findViewById(R.id.groupCouponLeave));
        this.couponGiven = ((TextView) finder.findViewById(R.id.couponGiven));
        {
            final View view = finder.findViewById(R.id.sendBtn);
            if (view != null) {
                view.setOnClickListener(new SendButtonClickListener(this));
            }
        }
        initViews();
    }

    /**
     * Re-reads the extras when the intent is replaced; the views are not rebound here, so the
     * labels keep showing the old coupon until bindData runs again.
     */
    @Override
    public void setIntent(final Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.helper.notifyViewChanged(this);
    }

    /**
     * Only overwrites fields whose keys are present; a missing fkUserId leaves the int at 0 and a
     * missing groupCoupon leaves it null.
     */
    private void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("groupCoupon")) {
                this.groupCoupon = ((GroupCoupon) extras_.getParcelable("groupCoupon"));
            }
            if (extras_.containsKey("fkUserId")) {
                this.fkUserId = extras_.getInt("fkUserId");
            }
        }
    }

    /**
     * Below API level ECLAIR, a first back press (repeat count 0) is routed to onBackPressed; on
     * newer levels it falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Usage: createIntentBuilder(ctx).withFkUserId(id).withGroupCoupon(c).start(); the builder's
     * keys match the ones readIntentExtras looks up.
     */
    public static GrantCouponDetailActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new GrantCouponDetailActivity_.IntentBuilder(context);
    }

    public static class IntentBuilder {

        private final Intent intent;
        private Context context;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, GrantCouponDetailActivity_.class);
        }

        public GrantCouponDetailActivity_.IntentBuilder withFkUserId(int fkUserId) {
            intent.putExtra("fkUserId", fkUserId);
            return this;
        }

        public GrantCouponDetailActivity_.IntentBuilder withGroupCoupon(GroupCoupon value) {
            intent.putExtra("groupCoupon", value);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

    }
}
