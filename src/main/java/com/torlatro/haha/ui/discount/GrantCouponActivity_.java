/*
 * Reads the chat extra, binds the list and empty views, and starts the first load. onCreate swaps
 * in a private notifier, then registers this instance and injects extras before the parent
 * onCreate. It then restores the previous notifier and sets the layout. Each setContentView
 * overload fires onViewChanged, which assigns the views and calls initTipView. Because extras are
 * injected before the layout is set, chat is already in place when loadCoupons uses it.
 */
package com.torlatro.haha.ui.discount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatV3;

public final class GrantCouponActivity_ extends GrantCouponActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    private final org.androidannotations.api.view.OnViewChangedNotifier notifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static GrantCouponActivity_.IntentBuilder intentFor(Context context) {
        return new GrantCouponActivity_.IntentBuilder(context);
    }

    private void initNotifier(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        injectExtras();
    }

    /**
     * Leaves chat unchanged when there are no extras or no chat key, so a screen started without
     * the extra keeps chat null.
     */
    private void injectExtras() {
        Bundle __extras__ = getIntent().getExtras();
        if (__extras__ != null) {
            if (__extras__.containsKey("chat")) {
                this.chat = ((ChatV3) __extras__.getParcelable("chat"));
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        listView = (PullToRefreshListView) finder.findViewById(R.id.couponList);
        emptyView = (TextView) finder.findViewById(R.id.empty_show);
        // Runs after both views are assigned, because initTipView configures listView immediately.
        initTipView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The replace, register, restore order confines the registration to this instance's
        // notifier. Extras are injected inside initNotifier, before the parent onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier restore = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(notifier);
        initNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(restore);
        // Triggers onViewChanged and with it the first coupon load.
        setContentView(R.layout.activity_give_coupon);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 does a first back-key press call onBackPressed. The event
        // still reaches super.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the content is set, so the view lookups in onViewChanged succeed.
        notifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        notifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Re-reads extras whenever the intent is replaced. An intent without the chat key keeps the
     * previous chat.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    public static class IntentBuilder {

        private final Intent intent;
        private Context context;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, GrantCouponActivity_.class);
        }

        /**
         * Stores chat under the key injectExtras reads, and returns this for chaining.
         */
        public GrantCouponActivity_.IntentBuilder chat(ChatV3 chat) {
            intent.putExtra("chat", chat);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

    }

}
