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

public final class UserInfoView_V3_2_2_ extends UserInfoView_V3_2_2 implements a_2, b_2 {
    private boolean inflated = false;
    private final c_2 helper = new c_2();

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
        c_2 previousContext_ = c_2.a(helper);
        c_2.a((b_2) this);
        this.padding = getContext().getResources().getDimensionPixelOffset(R.dimen.padding);
        c_2.a(previousContext_);
    }

    @Override
    public void a(a_2 hasViews) {
        this.nameView = ((TextView) hasViews.findViewById(R.id.userName));
        this.carInfoView = ((TextView) hasViews.findViewById(R.id.carInfo));
        this.ratingBar = ((RatingBar) hasViews.findViewById(R.id.ratingBar));
        this.avatarView = ((UserAvatarView) hasViews.findViewById(R.id.userAvatarView));
        this.commandCountView = ((TextView) hasViews.findViewById(R.id.commandCount));
        this.arrowView = hasViews.findViewById(R.id.right_arrow);
        View view_root = hasViews.findViewById(R.id.root);
        if (view_root != null) {
            view_root.setOnClickListener(new UserInfoV3ClickListener(this));
        }
        applyPadding();
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.layout_user_info_v_3_2_2, this);
            this.helper.a((a_2) this);
        }
        super.onFinishInflate();
    }
}
