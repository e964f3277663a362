package com.torlatro.haha.ui.route.passenger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.PassengerRoute;
import com.torlatro.haha.model.RecommendRoute;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReleasePassengerSuccessActivity_ extends ReleasePassengerSuccessActivity
        implements HasViews, OnViewChangedListener {

    public static final String ROUTE_EXTRA = "route";
    public static final String RECOMMEND_ROUTE_EXTRA = "recommendRoute";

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
        setContentView(R.layout.activity_release_passenger_success);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(ROUTE_EXTRA)) {
                route = extras_.getParcelable(ROUTE_EXTRA);
            }
            if (extras_.containsKey(RECOMMEND_ROUTE_EXTRA)) {
                recommendRoute = extras_.getParcelable(RECOMMEND_ROUTE_EXTRA);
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
        successInfo = ((TextView) hasViews.findViewById(R.id.successInfo));
        recommendInfo = ((TextView) hasViews.findViewById(R.id.recommendInfo));
        bindClick(hasViews, R.id.btnBack, new ReleaseSuccessBackClickListener(this));
        bindClick(hasViews, R.id.goHome, new ReleaseSuccessHomeClickListener(this));
        bindClick(hasViews, R.id.shareRoute, new ReleaseSuccessShareClickListener(this));
        bindClick(hasViews, R.id.editPassengerRoute, new ReleaseSuccessEditClickListener(this));
        bindClick(hasViews, R.id.routeDetail, new ReleaseSuccessDetailClickListener(this));
        bindClick(hasViews, R.id.recommendInfo, new ReleaseSuccessViewClickListener(this));
        bindClick(hasViews, R.id.releaseNext, new ReleaseSuccessNextClickListener(this));
        bindClick(hasViews, R.id.successInfo, new ReleaseSuccessClickListener(this));
        initViews();
    }

    private static void bindClick(HasViews hasViews, int id, View.OnClickListener listener) {
        View view = hasViews.findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static ReleasePassengerSuccessActivity_.IntentBuilder intentBuilder(Context context) {
        return new ReleasePassengerSuccessActivity_.IntentBuilder(context);
    }

    public static class IntentBuilder {

        private final Context context;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, ReleasePassengerSuccessActivity_.class);
        }

        public ReleasePassengerSuccessActivity_.IntentBuilder setRoute(PassengerRoute route) {
            intent.putExtra(ROUTE_EXTRA, route);
            return this;
        }

        public ReleasePassengerSuccessActivity_.IntentBuilder setRecommendRoute(RecommendRoute recommendRoute) {
            intent.putExtra(RECOMMEND_ROUTE_EXTRA, recommendRoute);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }
    }
}
