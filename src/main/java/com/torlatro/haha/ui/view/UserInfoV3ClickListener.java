package com.torlatro.haha.ui.view;

import android.view.View;

/**
 * 点用户卡片看用户资料
 */
class UserInfoV3ClickListener implements View.OnClickListener {

    final UserInfoView_V3_2_2_ infoView;

    UserInfoV3ClickListener(UserInfoView_V3_2_2_ infoView) {
        this.infoView = infoView;
    }

    @Override
    public void onClick(View v) {
        infoView.openUserInfo();
    }
}
