package com.torlatro.haha.ui.view;

import android.view.View;

/**
 * 点头像看用户资料
 */
class UserInfoSecondClickListener implements View.OnClickListener {

    final UserInfoView_ infoView;

    UserInfoSecondClickListener(UserInfoView_ infoView) {
        this.infoView = infoView;
    }

    @Override
    public void onClick(View v) {
        infoView.openUserInfo();
    }
}
