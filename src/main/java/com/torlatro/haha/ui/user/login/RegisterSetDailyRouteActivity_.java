package com.torlatro.haha.ui.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.model.detail.User;
import com.torlatro.haha.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterSetDailyRouteActivity_ extends RegisterSetDailyRouteActivity
        implements HasViews, OnViewChangedListener {

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Handler handler_ = new Handler(Looper.getMainLooper());

    public static IntentBuilder_ intentFor(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_register_set_daily_route);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("user")) {
                user = (User) extras_.getSerializable("user");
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
    public void onViewChanged(HasViews hasViews) {
        homeLocation = (TextView) hasViews.findViewById(R.id.homeLocation);
        orgLocation = (TextView) hasViews.findViewById(R.id.orgLocation);
        startTimeView = (TextView) hasViews.findViewById(R.id.start_time);
        endTimeView = (TextView) hasViews.findViewById(R.id.end_time);
        View view = hasViews.findViewById(R.id.homeLocationBlock);
        if (view != null) {
            view.setOnClickListener(new RegisterDailyRouteHomeClickListener(this));
        }
        view = hasViews.findViewById(R.id.orgLocationBlock);
        if (view != null) {
            view.setOnClickListener(new RegisterDailyRouteWorkClickListener(this));
        }
        view = hasViews.findViewById(R.id.startTimeBlock);
        if (view != null) {
            view.setOnClickListener(new RegisterDailyRouteStartTimeClickListener(this));
        }
        view = hasViews.findViewById(R.id.endTimeBlock);
        if (view != null) {
            view.setOnClickListener(new RegisterDailyRouteEndTimeClickListener(this));
        }
        view = hasViews.findViewById(R.id.completeBtn);
        if (view != null) {
            view.setOnClickListener(new RegisterDailyRouteCompleteClickListener(this));
        }
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case REQUEST_HOME:
        case REQUEST_WORK:
            onLocationResult(requestCode, resultCode, data);
            break;
        }
    }

    /**
     * @see RegisterSetDailyRouteActivity#onUserSaved()：在界面线程执行
     */
    @Override
    void onUserSaved() {
        handler_.post(new RegisterUserSavedRunnable(this));
    }

    // Lets the posted runnable reach the superclass implementation.
    void superOnUserSaved() {
        super.onUserSaved();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class IntentBuilder_ {
        private final Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, RegisterSetDailyRouteActivity_.class);
        }

        public IntentBuilder_ withUser(User user) {
            intent_.putExtra("user", user);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }
    }
}
