package com.torlatro.haha.ui.contact;

import android.view.View;

/**
 * “举报”：弹出举报理由
 */
class UserInfoSettingShareClickListener implements View.OnClickListener {

    final UserInfoSettingActivity_ activity;

    UserInfoSettingShareClickListener(UserInfoSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openExposeDialog();
    }
}
