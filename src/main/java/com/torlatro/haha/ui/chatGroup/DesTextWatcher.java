package com.torlatro.haha.ui.chatGroup;

import android.text.Editable;

import com.torlatro.haha.util.SimpleTextWatcher;

/**
 * 群简介输入变化：刷新剩余字数
 */
class DesTextWatcher extends SimpleTextWatcher {

    final EditChatGroupActivity_ activity;

    DesTextWatcher(EditChatGroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.initTipView();
    }
}
