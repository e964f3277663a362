package com.torlatro.haha.ui.hahacode;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号输入变了：是手机号就查询对方是否已被邀请
 */
class PhoneTextWatcher implements TextWatcher {

    final HahaCodeInviteNewUsersActivity_ activity;

    PhoneTextWatcher(HahaCodeInviteNewUsersActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.onPhoneChanged();
    }
}
