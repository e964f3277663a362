package com.torlatro.haha.ui.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MoreFragment_ extends MoreFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
            contentView_ = inflater.inflate(R.layout.fragment_more, container, false);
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
        versionView = (TextView) hasViews.findViewById(R.id.versionInfo);
        logoutButton = hasViews.findViewById(R.id.logoutBtn);
        View view = hasViews.findViewById(R.id.goAbout);
        if (view != null) {
            view.setOnClickListener(new AboutClickListener(this));
        }
        view = hasViews.findViewById(R.id.goHelp);
        if (view != null) {
            view.setOnClickListener(new HelpClickListener(this));
        }
        view = hasViews.findViewById(R.id.goFeedback);
        if (view != null) {
            view.setOnClickListener(new FeedbackClickListener(this));
        }
        view = hasViews.findViewById(R.id.goRate);
        if (view != null) {
            view.setOnClickListener(new RateClickListener(this));
        }
        view = hasViews.findViewById(R.id.clearCache);
        if (view != null) {
            view.setOnClickListener(new ClearCacheClickListener(this));
        }
        view = hasViews.findViewById(R.id.contactUs);
        if (view != null) {
            view.setOnClickListener(new ContactClickListener(this));
        }
        view = hasViews.findViewById(R.id.goShare);
        if (view != null) {
            view.setOnClickListener(new ShareClickListener(this));
        }
        view = hasViews.findViewById(R.id.goAgreement);
        if (view != null) {
            view.setOnClickListener(new AgreementClickListener(this));
        }
        view = hasViews.findViewById(R.id.checkUpdate);
        if (view != null) {
            view.setOnClickListener(new CheckUpdateClickListener(this));
        }
        view = hasViews.findViewById(R.id.goComplaints);
        if (view != null) {
            view.setOnClickListener(new ComplaintsClickListener(this));
        }
        view = hasViews.findViewById(R.id.logoutBtn);
        if (view != null) {
            view.setOnClickListener(new LogoutButtonClickListener(this));
        }
        initViews();
    }

    /**
     * @see MoreFragment#clearCache()：在后台线程执行
     */
    @Override
    public void clearCache() {
        BackgroundExecutor.execute(new BackgroundTaskAction(this, "", 0, ""));
    }

    // Lets the background task reach the superclass implementation.
    static void runBackgroundTask(MoreFragment_ fragment) {
        fragment.superClearCache();
    }

    private void superClearCache() {
        super.clearCache();
    }

    public static class FragmentBuilder_ {
        private final Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public MoreFragment build() {
            MoreFragment_ fragment_ = new MoreFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
