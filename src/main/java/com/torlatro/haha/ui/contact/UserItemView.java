package com.torlatro.haha.ui.contact;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.app.model.detail.User;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;
import com.torlatro.haha.util.StringUtils;

/**
 * 黑名单里的一行：头像、名字（有备注名显示备注名）和手机号
 */
public class UserItemView extends LinearLayout {

    CircleNetWorkImageView avatarView;

    TextView nameView;

    TextView mobileView;

    private User user;

    public UserItemView(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    void applyDefaultAvatar() {
        avatarView.setDefaultImageResId(R.drawable.user_default_avatar_circle);
        avatarView.setErrorImageResId(R.drawable.user_default_avatar_circle);
    }

    public void bind(User user) {
        this.user = user;

        ImageLoader imageLoader = HahaApplication.getInstance().getImageLoader();
        if (StringUtils.isNotEmpty(user.avatar)) {
            avatarView.setImageUrl(user.avatar, imageLoader);
        } else {
            avatarView.setImageUrl(null, imageLoader);
        }

        nameView.setText(TextUtils.isEmpty(user.alias) ? user.nick : user.alias);
        mobileView.setText(user.mobile);
    }

    public User getUser() {
        return user;
    }
}
