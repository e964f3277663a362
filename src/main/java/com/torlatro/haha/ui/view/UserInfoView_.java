package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torlatro.haha.R;

import n.a.a.a.a_2;
import n.a.a.a.b_2;
import n.a.a.a.c_2;

public final class UserInfoView_ extends UserInfoView implements a_2, b_2 {
    private boolean inflated = false;
    private final c_2 helper = new c_2();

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
        c_2 previousContext_ = c_2.a(helper);
        c_2.a((b_2) this);
        this.padding = getContext().getResources().getDimensionPixelOffset(R.dimen.padding);
        c_2.a(previousContext_);
    }

    @Override
    public void a(a_2 hasViews) {
        this.ratingBar = ((RatingBar) hasViews.findViewById(R.id.ratingBar));
        this.carInfoView = ((TextView) hasViews.findViewById(R.id.carInfo));
        this.nameView = ((TextView) hasViews.findViewById(R.id.userName));
        this.avatarView = ((UserAvatarView) hasViews.findViewById(R.id.userAvatarView));
        this.contactButton = hasViews.findViewById(R.id.contact);
        this.commandCountView = ((TextView) hasViews.findViewById(R.id.commandCount));
        View view_contact = hasViews.findViewById(R.id.contact);
        if (view_contact != null) {
            view_contact.setOnClickListener(new UserInfoFirstClickListener(this));
        }
        View view_userAvatarView = hasViews.findViewById(R.id.userAvatarView);
        if (view_userAvatarView != null) {
            view_userAvatarView.setOnClickListener(new UserInfoSecondClickListener(this));
        }
        applyPadding();
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.layout_user_info, this);
            this.helper.a((a_2) this);
        }
        super.onFinishInflate();
    }
}
