/*
 * Wires UserBalDetailActivity to its layout. onCreate registers this activity as a view-change
 * listener, and setContentView then fires onViewChanged, which looks up the views, attaches the
 * recharge and withdrawal click listeners and calls initTipView. Results for request code 10002
 * are routed to onWithdrawResult, and IntentBuilder starts the screen from a Context or a
 * Fragment.
 */
package com.torlatro.haha.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserBalDetailActivity_ extends UserBalDetailActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Delegates unchanged; it lets this activity act as the HasViews finder passed to
     * onViewChanged.
     */
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class has already handled codes 1 and 10; 10002 comes back from the bind
        // screens opened by getPageName.
        switch (requestCode) {
            case 10002:
                onWithdrawResult(resultCode);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The injector is the current notifier only while super.onCreate runs, so registrations
        // made in that window, including this activity's from injectExtras, attach to it; the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout after the restore fires notifyViewChanged, so views are bound and
        // initTipView runs only once the layout exists.
        setContentView(R.layout.activity_user_bal_detail);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5 a first, non-repeated back press goes to onBackPressed; the
        // event is still passed to the superclass.
        if (SdkVersionHelper.getSdkInt()<5&&((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount()== 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        totalBalView = ((TextView) finder.findViewById(R.id.totalBal));
        accountListView = ((PullToRefreshListView) finder.findViewById(R.id.accountListView));
        emptyView = ((TextView) finder.findViewById(R.id.empty_account));
        withdrawalButton = ((Button) finder.findViewById(R.id.withdrawal));
        // Each click target is optional in the layout; a missing view simply gets no listener.
        View view = finder.findViewById(R.id.recharge);
        if (view != null) {
            view.setOnClickListener(new UserBalDetailFirstClickListener(this));
        }
        view = finder.findViewById(R.id.withdrawal);
        if (view != null) {
            view.setOnClickListener(new UserBalDetailSecondClickListener(this));
        }
        // initTipView uses accountListView, so it must stay after the view lookups.
        initTipView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    private void injectExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static UserBalDetailActivity_.IntentBuilder newBuilder(Context context) {
        return new UserBalDetailActivity_.IntentBuilder(context);
    }

    public static UserBalDetailActivity_.IntentBuilder newBuilder(Fragment fragment) {
        return new UserBalDetailActivity_.IntentBuilder(fragment);
    }

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public static class IntentBuilder {

        private final Intent intent;
        private Fragment fragment;
        private Context context;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, UserBalDetailActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The intent uses the fragment's activity as its context, and start launches through
            // that context.
            context = fragment.getActivity();
            intent = new Intent(context, UserBalDetailActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public void start() {
            context.startActivity(intent);
        }

    }

}
