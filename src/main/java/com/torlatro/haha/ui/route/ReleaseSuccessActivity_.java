package com.torlatro.haha.ui.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.RecommendRoute;
import com.torlatro.haha.model.Route;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReleaseSuccessActivity_ extends ReleaseSuccessActivity
        implements HasViews, OnViewChangedListener {

    public static final String TITLE_EXTRA = "title";
    public static final String MESSAGE_EXTRA = "message";
    public static final String ROUTE_ID_EXTRA = "routeId";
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
        setContentView(R.layout.activity_release_success);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(MESSAGE_EXTRA)) {
                message = extras_.getString(MESSAGE_EXTRA);
            }
            if (extras_.containsKey(ROUTE_ID_EXTRA)) {
                routeId = extras_.getString(ROUTE_ID_EXTRA);
            }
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
        recommendContainer = hasViews.findViewById(R.id.recommendContainer);
        noRecommendInfo = ((TextView) hasViews.findViewById(R.id.noRecommendInfo));
        View view = hasViews.findViewById(R.id.goHome);
        if (view != null) {
            view.setOnClickListener(new ReleaseSuccessHomeClickListener(this));
        }
        initViews();
    }

    public static ReleaseSuccessActivity_.IntentBuilder intent(Context context) {
        return new ReleaseSuccessActivity_.IntentBuilder(context);
    }

    public static class IntentBuilder {

        private final Context context;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, ReleaseSuccessActivity_.class);
        }

        public ReleaseSuccessActivity_.IntentBuilder withTitle(String title) {
            intent.putExtra(TITLE_EXTRA, title);
            return this;
        }

        public ReleaseSuccessActivity_.IntentBuilder withMessage(String message) {
            intent.putExtra(MESSAGE_EXTRA, message);
            return this;
        }

        public ReleaseSuccessActivity_.IntentBuilder withRouteId(String routeId) {
            intent.putExtra(ROUTE_ID_EXTRA, routeId);
            return this;
        }

        public ReleaseSuccessActivity_.IntentBuilder withRoute(Route route) {
            intent.putExtra(ROUTE_EXTRA, route);
            return this;
        }

        public ReleaseSuccessActivity_.IntentBuilder withRecommendRoute(RecommendRoute recommendRoute) {
            intent.putExtra(RECOMMEND_ROUTE_EXTRA, recommendRoute);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }
    }
}
