package com.torlatro.haha.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.view.LabelEditTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UpdatePasswordFragment_ extends UpdatePasswordFragment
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
            if (args_.containsKey("userId")) {
                userId = args_.getInt("userId");
            }
            if (args_.containsKey("token")) {
                token = args_.getString("token");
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
            contentView_ = inflater.inflate(R.layout.fragment_update_password, container, false);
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
        passwordView = (LabelEditTextView) hasViews.findViewById(R.id.passwordInput);
        confirmView = (LabelEditTextView) hasViews.findViewById(R.id.confirmInput);
        initViews();
    }

    public static class FragmentBuilder_ {
        private final Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public FragmentBuilder_ userId(int userId) {
            args_.putInt("userId", userId);
            return this;
        }

        public FragmentBuilder_ token(String token) {
            args_.putString("token", token);
            return this;
        }

        public UpdatePasswordFragment build() {
            UpdatePasswordFragment_ fragment_ = new UpdatePasswordFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
