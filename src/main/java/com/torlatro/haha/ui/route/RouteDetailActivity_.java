package com.torlatro.haha.ui.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.model.detail.Geo;
import com.torlatro.haha.R;
import com.torlatro.haha.ui.view.UserInfoView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RouteDetailActivity_ extends RouteDetailActivity
        implements HasViews, OnViewChangedListener {

    public static final String ROUTE_ID_EXTRA = "routeId";
    public static final String ACTION_EXTRA = "action";
    public static final String MSG_TYPE_EXTRA = "msgType";
    public static final String START_GEO_EXTRA = "startGeo";
    public static final String END_GEO_EXTRA = "endGeo";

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
        setContentView(R.layout.activity_route_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(ROUTE_ID_EXTRA)) {
                routeId = extras_.getInt(ROUTE_ID_EXTRA);
            }
            if (extras_.containsKey(ACTION_EXTRA)) {
                action = extras_.getString(ACTION_EXTRA);
            }
            if (extras_.containsKey(MSG_TYPE_EXTRA)) {
                msgType = extras_.getString(MSG_TYPE_EXTRA);
            }
            if (extras_.containsKey(START_GEO_EXTRA)) {
                startGeo = (Geo) extras_.getSerializable(START_GEO_EXTRA);
            }
            if (extras_.containsKey(END_GEO_EXTRA)) {
                endGeo = (Geo) extras_.getSerializable(END_GEO_EXTRA);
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
        routeStartEnd = ((TextView) hasViews.findViewById(R.id.route_start_end));
        routeTime = ((TextView) hasViews.findViewById(R.id.route_time));
        routeSeats = ((TextView) hasViews.findViewById(R.id.route_seats));
        routePrice = ((TextView) hasViews.findViewById(R.id.routePrice));
        routePoints = ((TextView) hasViews.findViewById(R.id.route_point));
        routeDesc = ((TextView) hasViews.findViewById(R.id.routeDesc));
        distanceInfo = ((TextView) hasViews.findViewById(R.id.routeDistanceDesc));
        userInfoView = ((UserInfoView) hasViews.findViewById(R.id.userInfoView));
        orderButton = ((TextView) hasViews.findViewById(R.id.orderSeats));
        loadFailedView = ((TextView) hasViews.findViewById(R.id.loadFailed));
        View order = hasViews.findViewById(R.id.orderSeats);
        if (order != null) {
            order.setOnClickListener(new RouteDetailOrderClickListener(this));
        }
        View reload = hasViews.findViewById(R.id.loadFailed);
        if (reload != null) {
            reload.setOnClickListener(new RouteDetailReloadClickListener(this));
        }
        initViews();
    }

    public static RouteDetailActivity_.IntentBuilder intent(Context context) {
        return new RouteDetailActivity_.IntentBuilder(context);
    }

    public static class IntentBuilder {

        private final Context context;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, RouteDetailActivity_.class);
        }

        public RouteDetailActivity_.IntentBuilder routeId(int routeId) {
            intent.putExtra(ROUTE_ID_EXTRA, routeId);
            return this;
        }

        public RouteDetailActivity_.IntentBuilder action(String action) {
            intent.putExtra(ACTION_EXTRA, action);
            return this;
        }

        public RouteDetailActivity_.IntentBuilder msgType(String msgType) {
            intent.putExtra(MSG_TYPE_EXTRA, msgType);
            return this;
        }

        public RouteDetailActivity_.IntentBuilder startGeo(Geo startGeo) {
            intent.putExtra(START_GEO_EXTRA, startGeo);
            return this;
        }

        public RouteDetailActivity_.IntentBuilder endGeo(Geo endGeo) {
            intent.putExtra(END_GEO_EXTRA, endGeo);
            return this;
        }

        public Intent get() {
            return intent;
        }

        public void start() {
            context.startActivity(intent);
        }
    }
}
