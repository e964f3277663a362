package com.torlatro.haha.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SmsVerifyCodeFragment_ extends SmsVerifyCodeFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("mobile")) {
                mobile = args_.getString("mobile");
            }
            if (args_.containsKey("type")) {
                type = args_.getInt("type");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sms_verify_code, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mobileInput = (EditText) hasViews.findViewById(R.id.mobileInput);
        codeInput = (EditText) hasViews.findViewById(R.id.codeInput);
        sendButton = hasViews.findViewById(R.id.sendBtn);
        resendButton = (TextView) hasViews.findViewById(R.id.resendBtn);
        if (sendButton != null) {
            sendButton.setOnClickListener(new SmsVerifyCodeClickListener(this));
        }
        if (resendButton != null) {
            resendButton.setOnClickListener(new SmsVerifyCodeClickListener(this));
        }
        if (mobileInput != null) {
            mobileInput.addTextChangedListener(new SmsVerifyCodeTextWatcher(this));
        }
        if (codeInput != null) {
            codeInput.addTextChangedListener(new SmsVerifyCodeTextWatcher(this));
        }
        initViews();
    }

    public static class FragmentBuilder_ {
        private final Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public FragmentBuilder_ withMobile(String mobile) {
            args_.putString("mobile", mobile);
            return this;
        }

        /**
         * @param type 1 注册，2 验证手机（找回密码）
         */
        public FragmentBuilder_ withType(int type) {
            args_.putInt("type", type);
            return this;
        }

        public SmsVerifyCodeFragment build() {
            SmsVerifyCodeFragment_ fragment_ = new SmsVerifyCodeFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
