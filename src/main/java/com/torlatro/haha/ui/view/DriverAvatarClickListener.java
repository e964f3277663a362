package com.torlatro.haha.ui.view;

import android.view.View;

/**
 * 点乘客头像看乘客资料
 */
class DriverAvatarClickListener implements View.OnClickListener {

    final DriverOrderListItemView_ itemView;

    DriverAvatarClickListener(DriverOrderListItemView_ itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        itemView.showUserInfo();
    }
}
