package com.torlatro.haha.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.app.model.detail.User;
import com.torlatro.haha.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UpdatePasswordActivity_ extends UpdatePasswordActivity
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

    public static IntentBuilder_ newBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_update_password);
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
            if (extras_.containsKey("flowType")) {
                flowType = extras_.getInt("flowType");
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
        submitButton = hasViews.findViewById(R.id.submitBtn);
        if (submitButton != null) {
            submitButton.setOnClickListener(new UpdatePasswordClickListener(this));
        }
        initViews();
    }

    /**
     * @see UpdatePasswordActivity#cancelHideTimer()：在界面线程执行
     */
    @Override
    void cancelHideTimer() {
        handler_.post(new UpdatePasswordDelayedTask(this));
    }

    // Lets the posted task reach the superclass implementation.
    void runUiThreadTask() {
        super.cancelHideTimer();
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
            intent_ = new Intent(context, UpdatePasswordActivity_.class);
        }

        public IntentBuilder_ withUser(User user) {
            intent_.putExtra("user", user);
            return this;
        }

        public IntentBuilder_ user(User user) {
            return withUser(user);
        }

        /**
         * @param flowType 0 修改密码，1 找回密码
         */
        public IntentBuilder_ withType(int flowType) {
            intent_.putExtra("flowType", flowType);
            return this;
        }

        public IntentBuilder_ resetPassword(int flowType) {
            return withType(flowType);
        }

        public void start() {
            context_.startActivity(intent_);
        }
    }
}
