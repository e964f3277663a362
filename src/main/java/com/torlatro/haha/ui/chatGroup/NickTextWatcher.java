package com.torlatro.haha.ui.chatGroup;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 群昵称输入变化：刷新剩余字数
 */
class NickTextWatcher implements TextWatcher {

    final EditeGroupNickNameActivity_ activity;

    NickTextWatcher(EditeGroupNickNameActivity_ activity) {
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
        activity.getPageName();
    }
}
