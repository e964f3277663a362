package com.torlatro.haha.ui.contact;

import android.view.View;

/**
 * 删除确认框点“删除”：向服务器删除该联系人
 */
class UserInfoSettingMenuClickListener implements View.OnClickListener {

    final UserInfoSettingActivity activity;

    UserInfoSettingMenuClickListener(UserInfoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelHideTimer();
    }
}
