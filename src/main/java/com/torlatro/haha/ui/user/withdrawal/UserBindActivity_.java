package com.torlatro.haha.ui.user.withdrawal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.torlatro.haha.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserBindActivity_ extends UserBindActivity
        implements HasViews, OnViewChangedListener {

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static IntentBuilder_ newBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_user_bind);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("isProfile")) {
                isProfile = extras_.getBoolean("isProfile");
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
        channelGroup = (RadioGroup) hasViews.findViewById(R.id.channelGroup);
        bankBlock = hasViews.findViewById(R.id.bankBlock);
        bankInput = (EditText) hasViews.findViewById(R.id.bankInput);
        accountInput = (EditText) hasViews.findViewById(R.id.accountInput);
        nameInput = (EditText) hasViews.findViewById(R.id.nameInput);
        passwordBlock = hasViews.findViewById(R.id.passwordBlock);
        passwordInput = (EditText) hasViews.findViewById(R.id.passwordInput);
        passwordAgainInput = (EditText) hasViews.findViewById(R.id.passwordAgainInput);
        emailInput = (EditText) hasViews.findViewById(R.id.emailInput);
        if (channelGroup != null) {
            channelGroup.setOnCheckedChangeListener(new UserBindChannelChangeListener(this));
        }
        View view = hasViews.findViewById(R.id.submitBtn);
        if (view != null) {
            view.setOnClickListener(new UserBindSubmitClickListener(this));
        }
        initViews();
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
            intent_ = new Intent(context, UserBindActivity_.class);
        }

        /**
         * @param isProfile 是否同时设置提现密码（还没有设置过时）
         */
        public IntentBuilder_ isProfile(boolean isProfile) {
            intent_.putExtra("isProfile", isProfile);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        public void startForResult(int requestCode) {
            if (context_ instanceof Activity) {
                ((Activity) context_).startActivityForResult(intent_, requestCode);
            } else {
                context_.startActivity(intent_);
            }
        }
    }
}
