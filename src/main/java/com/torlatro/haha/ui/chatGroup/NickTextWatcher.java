package com.torlatro.haha.ui.chatGroup;

import android.text.Editable;

import com.torlatro.haha.util.SimpleTextWatcher;

/**
 * 群昵称输入变化：刷新剩余字数
 */
class NickTextWatcher extends SimpleTextWatcher {

    final EditeGroupNickNameActivity_ activity;

    NickTextWatcher(EditeGroupNickNameActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.getPageName();
    }
}
