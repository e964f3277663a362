package com.torlatro.haha.ui.contact;

import android.content.Context;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserItemView_ extends UserItemView implements OnViewChangedListener {

    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public UserItemView_(Context context) {
        super(context);
        init();
    }

    public static UserItemView create(Context context) {
        UserItemView_ instance = new UserItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_user_item, this);
            onViewChangedNotifier.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView = (CircleNetWorkImageView) hasViews.findViewById(R.id.userAvatar);
        nameView = (TextView) hasViews.findViewById(R.id.userName);
        mobileView = (TextView) hasViews.findViewById(R.id.userMobile);
        applyDefaultAvatar();
    }
}
