package com.torlatro.haha.ui.contact;

import android.view.View;

/**
 * 还不知道是否注册的手机联系人：先按手机号向服务器查询，已注册则打开资料页，否则发邀请
 */
class SystemContactRetryClickListener implements View.OnClickListener {

    final AddContactFromSystemContactActitivy.AddContactsFromSystemContactFragment.ContactItemView itemView;

    SystemContactRetryClickListener(AddContactFromSystemContactActitivy.AddContactsFromSystemContactFragment.ContactItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        itemView.addContacts();
    }
}
