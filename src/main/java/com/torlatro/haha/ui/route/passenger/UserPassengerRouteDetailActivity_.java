package com.torlatro.haha.ui.route.passenger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserPassengerRouteDetailActivity_ extends UserPassengerRouteDetailActivity
        implements HasViews, OnViewChangedListener {

    public static final String PASSENGER_ROUTE_ID_EXTRA = "passengerRouteId";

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
        setContentView(R.layout.activity_user_passenger_route_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(PASSENGER_ROUTE_ID_EXTRA)) {
                passengerRouteId = extras_.getInt(PASSENGER_ROUTE_ID_EXTRA);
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
        contentView = hasViews.findViewById(R.id.container);
        loadFailedView = hasViews.findViewById(R.id.loadFailed);
        reloadView = hasViews.findViewById(R.id.reload);
        routeStartEnd = ((TextView) hasViews.findViewById(R.id.route_start_end));
        routeTime = ((TextView) hasViews.findViewById(R.id.route_time));
        routeSeats = ((TextView) hasViews.findViewById(R.id.route_seats));
        routeDesc = ((TextView) hasViews.findViewById(R.id.routeDesc));
        statusInfo = ((TextView) hasViews.findViewById(R.id.route_status));
        userAvatar = ((CircleNetWorkImageView) hasViews.findViewById(R.id.userAvatar));
        userName = ((TextView) hasViews.findViewById(R.id.userName));
        contactButton = hasViews.findViewById(R.id.contactUser);
        quoteButton = ((TextView) hasViews.findViewById(R.id.quoteBtn));
        ownActions = hasViews.findViewById(R.id.ownActions);
        bindClick(hasViews, R.id.quoteBtn, new RouteDetailQuoteClickListener(this));
        bindClick(hasViews, R.id.editPassengerRoute, new RouteDetailEditClickListener(this));
        bindClick(hasViews, R.id.deleteRoute, new RouteDetailDeleteClickListener(this));
        bindClick(hasViews, R.id.shareRoute, new RouteDetailShareClickListener(this));
        bindClick(hasViews, R.id.moreMenu, new RouteDetailMenuClickListener(this));
        bindClick(hasViews, R.id.route_status, new RouteDetailRefreshClickListener(this));
        bindClick(hasViews, R.id.reload, new RouteDetailLoadClickListener(this));
        initViews();
    }

    private static void bindClick(HasViews hasViews, int id, View.OnClickListener listener) {
        View view = hasViews.findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static UserPassengerRouteDetailActivity_.IntentBuilder intent(Context context) {
        return new UserPassengerRouteDetailActivity_.IntentBuilder(context);
    }

    public static UserPassengerRouteDetailActivity_.IntentBuilder createBuilder(Context context) {
        return new UserPassengerRouteDetailActivity_.IntentBuilder(context);
    }

    public static class IntentBuilder {

        private final Context context;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, UserPassengerRouteDetailActivity_.class);
        }

        public UserPassengerRouteDetailActivity_.IntentBuilder passengerRouteId(int passengerRouteId) {
            intent.putExtra(PASSENGER_ROUTE_ID_EXTRA, passengerRouteId);
            return this;
        }

        /** 拼车请求的 id（passenger_route_id） */
        public UserPassengerRouteDetailActivity_.IntentBuilder routeId(int routeId) {
            return passengerRouteId(routeId);
        }

        public void start() {
            context.startActivity(intent);
        }
    }
}
