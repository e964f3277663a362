package com.torlatro.haha.ui.contact;

import android.view.View;

/**
 * “删除联系人”：弹出删除确认框
 */
class UserInfoSettingEditClickListener implements View.OnClickListener {

    final UserInfoSettingActivity_ activity;

    UserInfoSettingEditClickListener(UserInfoSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getPageName();
    }
}
