package com.torlatro.haha.ui.contact;

import android.view.View;

/**
 * “备注名”：打开设置备注名页
 */
class UserInfoSettingReportClickListener implements View.OnClickListener {

    final UserInfoSettingActivity_ activity;

    UserInfoSettingReportClickListener(UserInfoSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.removeTipView();
    }
}
