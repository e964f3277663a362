package com.torlatro.haha.ui.contact;

import android.widget.CompoundButton;

/**
 * “加入黑名单”开关被拨动
 */
class BlackToggleCheckListener implements CompoundButton.OnCheckedChangeListener {

    final UserInfoSettingActivity_ activity;

    BlackToggleCheckListener(UserInfoSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.onBlackListChanged(buttonView, isChecked);
    }
}
