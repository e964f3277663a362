/*
 * Builds ChatGroupItemView instances whose child view fields are wired from an inflated layout.
 * The constructor registers the view as a listener on its own notifier. build then calls
 * onFinishInflate, which inflates the row layout into the view once and has the notifier call
 * onViewChanged. That callback looks up each child by id and sets the default avatar images.
 * Instances must come from build, because the constructor alone leaves the fields null.
 */
package com.torlatro.haha.ui.chatGroup;

import android.app.Activity;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatGroupItemViewInjected extends ChatGroupItemView implements OnViewChangedListener{
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Keeps the layout from being inflated a second time if onFinishInflate runs again.
     */
    private boolean initialized = false;
    public ChatGroupItemViewInjected(Activity context) {
        super(context);
        init();
    }

    public static ChatGroupItemView build(Activity context) {
        ChatGroupItemViewInjected each = new ChatGroupItemViewInjected(context);
        each.onFinishInflate();
        return each;
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_chat_group_item, this);
            viewNotifier.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }

    // Registers this view with its own notifier, then restores the previous one
    private void init() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.authenStateView = (TextView) finder.findViewById(R.id.authenState);
        this.memberCountView = (TextView) finder.findViewById(R.id.groupInfo);
        this.descView = (TextView) finder.findViewById(R.id.groupDes);
        this.distanceView = (TextView) finder.findViewById(R.id.distance);
        this.distanceFlagView = finder.findViewById(R.id.distanceFlag);
        this.nameView = (TextView) finder.findViewById(R.id.groupName);
        this.avatarView = (CircleNetWorkImageView) finder.findViewById(R.id.avatar);
        // This must follow the avatarView assignment above, or setDefaultAvatar would act on a
        // null field.
        setDefaultAvatar();
    }
}
