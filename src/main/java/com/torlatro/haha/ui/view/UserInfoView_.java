/*
 * Subclass that inflates the user info layout into itself once, binds the child fields by id, and
 * attaches click listeners to the contact button and the avatar. init registers with a private
 * notifier and reads the padding during construction. onFinishInflate then inflates and notifies,
 * which runs onViewChanged.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserInfoView_ extends UserInfoView implements OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public UserInfoView_(Context context) {
        super(context);
        init();
    }

    public UserInfoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserInfoView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        OnViewChangedNotifier previousContext_ = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Read here, before inflation, because onViewChanged ends with applyPadding, which uses
        // this value.
        this.padding = getContext().getResources().getDimensionPixelOffset(R.dimen.padding);
        OnViewChangedNotifier.replaceNotifier(previousContext_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // contactButton must be found here for hideContact to work.
        this.ratingBar = ((RatingBar) hasViews.findViewById(R.id.ratingBar));
        this.carInfoView = ((TextView) hasViews.findViewById(R.id.carInfo));
        this.nameView = ((TextView) hasViews.findViewById(R.id.userName));
        this.avatarView = ((UserAvatarView) hasViews.findViewById(R.id.userAvatarView));
        this.contactButton = hasViews.findViewById(R.id.contact);
        this.commandCountView = ((TextView) hasViews.findViewById(R.id.commandCount));
        // Each listener is attached only if its child exists in the layout, and both listeners are
        // built with this view.
        View view_contact = hasViews.findViewById(R.id.contact);
        if (view_contact != null) {
            view_contact.setOnClickListener(new UserInfoFirstClickListener(this));
        }
        View view_userAvatarView = hasViews.findViewById(R.id.userAvatarView);
        if (view_userAvatarView != null) {
            view_userAvatarView.setOnClickListener(new UserInfoSecondClickListener(this));
        }
        // Padding and a white background are applied once, after the children are bound.
        applyPadding();
    }

    @Override
    public void onFinishInflate() {
        // Guarded by the inflated flag, so repeated calls neither inflate twice nor rebind.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.layout_user_info, this);
            this.helper.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }
}
