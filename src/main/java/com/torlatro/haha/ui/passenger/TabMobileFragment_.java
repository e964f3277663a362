package com.torlatro.haha.ui.passenger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.ui.view.EditTextWithCancelBtn;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TabMobileFragment_ extends TabMobileFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void injectArguments() {
        Bundle args = getArguments();
        if (args != null && args.containsKey("seatCount")) {
            seatCount = args.getInt("seatCount");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_tab_mobile, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mobileInput = (EditTextWithCancelBtn) hasViews.findViewById(R.id.mobileInput);
        resultText = (TextView) hasViews.findViewById(R.id.resultText);
        userView = hasViews.findViewById(R.id.userView);
        inviteView = hasViews.findViewById(R.id.inviteView);
        View view = hasViews.findViewById(R.id.searchMobile);
        if (view != null) {
            view.setOnClickListener(new MobileSearchClickListener(this));
        }
        view = hasViews.findViewById(R.id.addSeat);
        if (view != null) {
            view.setOnClickListener(new MobileNextClickListener(this));
        }
        view = hasViews.findViewById(R.id.invite);
        if (view != null) {
            view.setOnClickListener(new MobileNextClickListener(this));
        }
        afterViews();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private final Bundle args = new Bundle();

        private Builder() {
        }

        public Builder seatCount(int seatCount) {
            args.putInt("seatCount", seatCount);
            return this;
        }

        public BaseFragment build() {
            TabMobileFragment_ fragment = new TabMobileFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
