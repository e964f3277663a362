package com.torlatro.haha.ui.hahacode;

import android.text.Editable;

import com.torlatro.haha.util.SimpleTextWatcher;

/**
 * 手机号输入变了：是手机号就查询对方是否已被邀请
 */
class PhoneTextWatcher extends SimpleTextWatcher {

    final HahaCodeInviteNewUsersActivity_ activity;

    PhoneTextWatcher(HahaCodeInviteNewUsersActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.onPhoneChanged();
    }
}
