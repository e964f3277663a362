package com.torlatro.haha.ui.contact;

import android.graphics.Bitmap;
import android.view.View;

import com.torlatro.haha.ui.comm.ImageActivity;
import com.torlatro.haha.util.ViewUtils;

/**
 * 点击头像：查看大图
 */
class AvatarClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    AvatarClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.user == null) {
            return;
        }
        Bitmap bm = ViewUtils.captureView(activity.avatarView);
        ImageActivity.start(activity, activity.user.avatar, bm);
    }
}
