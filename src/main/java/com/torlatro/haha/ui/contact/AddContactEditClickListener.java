package com.torlatro.haha.ui.contact;

import android.view.View;

/**
 * 点击“搜索”：按输入的手机号查找联系人
 */
class AddContactEditClickListener implements View.OnClickListener {

    final AddContactActivity_ activity;

    AddContactEditClickListener(AddContactActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSearchClick();
    }
}
