package com.torlatro.haha.ui.contact;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.app.model.detail.User;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;
import com.torlatro.haha.util.StringUtils;

/**
 * “我的联系人”里的一行：头像和名字；选人模式下右边有勾选框。
 * id 为 -1（我的群组）和 -2（黑名单）的两行是入口，没有头像地址。
 */
public class ContactItemView extends LinearLayout {

    /** 选人（邀请进群）；1 为普通列表 */
    static final int MODE_SELECT = 2;

    CircleNetWorkImageView avatarView;

    TextView nameView;

    ImageView checkStateView;

    private User entity;

    public ContactItemView(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    void applyDefaultAvatar() {
        avatarView.setDefaultImageResId(R.drawable.user_default_avatar_circle);
        avatarView.setErrorImageResId(R.drawable.user_default_avatar_circle);
    }

    public void bindWithMode(User user, int mode) {
        this.entity = user;

        ImageLoader imageLoader = HahaApplication.getInstance().getImageLoader();
        if (StringUtils.isNotEmpty(user.avatar)) {
            avatarView.setImageUrl(user.avatar, imageLoader);
        } else {
            avatarView.setImageUrl(null, imageLoader);
        }

        nameView.setText(TextUtils.isEmpty(user.alias) ? user.nick : user.alias);

        if (mode == MODE_SELECT && user.userId > 0) {
            checkStateView.setVisibility(View.VISIBLE);
        } else {
            checkStateView.setVisibility(View.GONE);
        }
    }

    public void setCheck(boolean checked) {
        checkStateView.setImageResource(checked ? R.drawable.ic_check_on : R.drawable.ic_check_off);
    }

    public User getEntity() {
        return entity;
    }
}
