package com.torlatro.haha.ui.contact;

import android.view.View;

/**
 * 已注册哈哈拼车的手机联系人：点“添加联系人”，按手机号查到该用户
 */
class SystemContactAddClickListener implements View.OnClickListener {

    final AddContactFromSystemContactActitivy.AddContactsFromSystemContactFragment.ContactItemView itemView;

    SystemContactAddClickListener(AddContactFromSystemContactActitivy.AddContactsFromSystemContactFragment.ContactItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        itemView.addContacts();
    }
}
