package com.torlatro.haha.ui.view;

import android.view.View;

/**
 * “联系”按钮
 */
class UserInfoFirstClickListener implements View.OnClickListener {

    final UserInfoView_ infoView;

    UserInfoFirstClickListener(UserInfoView_ infoView) {
        this.infoView = infoView;
    }

    @Override
    public void onClick(View v) {
        infoView.callPhone();
    }
}
