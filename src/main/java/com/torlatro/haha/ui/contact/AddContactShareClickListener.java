package com.torlatro.haha.ui.contact;

import android.view.View;

/**
 * 点击“从手机通讯录添加”：打开系统通讯录页
 */
class AddContactShareClickListener implements View.OnClickListener {

    final AddContactActivity_ activity;

    AddContactShareClickListener(AddContactActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSystemContacts();
    }
}
