package com.torlatro.haha.ui.contact;

import android.view.View;

/**
 * “加为联系人”
 */
class UserInfoBlockClickListener implements View.OnClickListener {

    final UserInfoActivity_ activity;

    UserInfoBlockClickListener(UserInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.followUser();
    }
}
