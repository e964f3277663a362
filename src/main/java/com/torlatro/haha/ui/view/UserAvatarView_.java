/*
 * Subclass that inflates the avatar layout into itself once and binds the nickname, icon and
 * avatar image fields by id. init registers this object with a private notifier during
 * construction. onFinishInflate later inflates the layout and notifies it, so the fields stay null
 * until inflation finishes.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserAvatarView_ extends UserAvatarView implements OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public UserAvatarView_(Context context) {
        super(context);
        init();
    }

    public UserAvatarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserAvatarView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The previous notifier is restored right away, so only this view's own notifier holds the
     * registration.
     */
    private void init() {
        OnViewChangedNotifier previousContext_ = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousContext_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These ids decide which children bindUser writes to.
        this.nickView = ((TextView) hasViews.findViewById(R.id.user_nick));
        this.etcIcon = ((ImageView) hasViews.findViewById(R.id.user_etc));
        this.avatarImage = ((CircleNetWorkImageView) hasViews.findViewById(R.id.user_avatar));
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen only once, even if onFinishInflate runs again.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.layout_user_avatar_v2, this);
            this.helper.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }
}
