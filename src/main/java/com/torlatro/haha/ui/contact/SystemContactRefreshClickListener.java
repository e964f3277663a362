package com.torlatro.haha.ui.contact;

import android.view.View;

/**
 * 已知尚未注册的手机联系人：点“邀请加入哈哈拼车”，发邀请短信
 */
class SystemContactRefreshClickListener implements View.OnClickListener {

    final AddContactFromSystemContactActitivy.AddContactsFromSystemContactFragment.ContactItemView itemView;

    SystemContactRefreshClickListener(AddContactFromSystemContactActitivy.AddContactsFromSystemContactFragment.ContactItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        itemView.sendInviteSms();
    }
}
