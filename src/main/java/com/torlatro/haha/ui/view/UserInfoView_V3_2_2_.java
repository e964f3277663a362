/*
 * Subclass that inflates its user info layout into itself once, binds the child fields by id, and
 * makes the root child clickable. init registers with a private notifier and reads the padding
 * during construction. onFinishInflate inflates the layout and notifies, which runs onViewChanged.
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

public final class UserInfoView_V3_2_2_ extends UserInfoView_V3_2_2 implements OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public UserInfoView_V3_2_2_(Context context) {
        super(context);
        init();
    }

    public UserInfoView_V3_2_2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserInfoView_V3_2_2_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        OnViewChangedNotifier previousContext_ = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Read during construction because applyPadding at the end of onViewChanged needs it.
        this.padding = getContext().getResources().getDimensionPixelOffset(R.dimen.padding);
        OnViewChangedNotifier.replaceNotifier(previousContext_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.nameView = ((TextView) hasViews.findViewById(R.id.userName));
        this.carInfoView = ((TextView) hasViews.findViewById(R.id.carInfo));
        this.ratingBar = ((RatingBar) hasViews.findViewById(R.id.ratingBar));
        this.avatarView = ((UserAvatarView) hasViews.findViewById(R.id.userAvatarView));
        this.commandCountView = ((TextView) hasViews.findViewById(R.id.commandCount));
        this.arrowView = hasViews.findViewById(R.id.right_arrow);
        // The click target is the child with id root, not this view itself; without that child no
        // listener is attached.
        View view_root = hasViews.findViewById(R.id.root);
        if (view_root != null) {
            view_root.setOnClickListener(new UserInfoV3ClickListener(this));
        }
        // Runs after binding, so the padding applies once the layout is in place.
        applyPadding();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate call from inflating the layout again.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.layout_user_info_v_3_2_2, this);
            this.helper.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }
}
