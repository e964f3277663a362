package com.torlatro.haha.ui.contact;

import android.view.View;

/**
 * 标题栏“设置”：打开联系人设置（备注名、黑名单、举报、删除）
 */
class UserInfoReportClickListener implements View.OnClickListener {

    final UserInfoActivity_ activity;

    UserInfoReportClickListener(UserInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSettings();
    }
}
