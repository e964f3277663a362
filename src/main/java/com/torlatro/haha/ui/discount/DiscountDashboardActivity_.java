/*
 * Binds the dashboard's views and drives its start-up order. onCreate swaps in this instance's
 * notifier, registers itself and runs the parent onCreate. It then restores the previous notifier
 * and sets the layout. Every setContentView overload fires onViewChanged, which looks up the list
 * and money views and calls getPageName. initTipView is routed through a main-looper handler, and
 * IntentBuilder starts the screen from a Context or a Fragment.
 */
package com.torlatro.haha.ui.discount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.R;

public final class DiscountDashboardActivity_ extends DiscountDashboardActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    private final org.androidannotations.api.view.OnViewChangedNotifier notifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Bound to the main looper, so posted redraws run on the UI thread even when the caller is on
     * another thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Registers this activity on whichever notifier is current. onCreate makes the private
     * notifier current first, so the registration lands on it.
     */
    private void initNotifier(Bundle bundle) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    public static DiscountDashboardActivity_.IntentBuilder forFragment(Fragment fragment) {
        return new DiscountDashboardActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        listView = (PullToRefreshListView) finder.findViewById(R.id.discountList);
        moneyText = (TextView) finder.findViewById(R.id.money);
        // Called only after both views are assigned, because getPageName uses listView right away.
        getPageName();
    }

    @Override
    public void initTipView() {
        // Posts the adapter refresh to run later on the main thread instead of redrawing inline.
        handler.post(new DiscountDashboardLoadRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The replace, register, restore order confines the registration to this instance's
        // notifier. The previously active notifier is left in place.
        org.androidannotations.api.view.OnViewChangedNotifier restore = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(notifier);
        initNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(restore);
        // Must come after super.onCreate. This call triggers onViewChanged and with it the first
        // load.
        setContentView(R.layout.activity_discount);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 does a first back-key press call onBackPressed. The event
        // still goes to super afterwards.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the content is set, so findViewById can resolve the
        // ids.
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

    public static class IntentBuilder {

        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, DiscountDashboardActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The context is the fragment's activity, so the fragment must be attached when the
            // builder is created.
            context = fragment.getActivity();
            intent = new Intent(context, DiscountDashboardActivity_.class);
        }

        public void start() {
            context.startActivity(intent);
        }

    }

}
