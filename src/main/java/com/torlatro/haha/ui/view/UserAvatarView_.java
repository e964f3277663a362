package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;

import n.a.a.a.a_2;
import n.a.a.a.b_2;
import n.a.a.a.c_2;

public final class UserAvatarView_ extends UserAvatarView implements a_2, b_2 {
    private boolean inflated = false;
    private final c_2 helper = new c_2();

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

    private void init() {
        c_2 previousContext_ = c_2.a(helper);
        c_2.a((b_2) this);
        c_2.a(previousContext_);
    }

    @Override
    public void a(a_2 hasViews) {
        this.nickView = ((TextView) hasViews.findViewById(R.id.user_nick));
        this.etcIcon = ((ImageView) hasViews.findViewById(R.id.user_etc));
        this.avatarImage = ((CircleNetWorkImageView) hasViews.findViewById(R.id.user_avatar));
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.layout_user_avatar_v2, this);
            this.helper.a((a_2) this);
        }
        super.onFinishInflate();
    }
}
