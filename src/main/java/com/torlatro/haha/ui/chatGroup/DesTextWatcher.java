package com.torlatro.haha.ui.chatGroup;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 群简介输入变化：刷新剩余字数
 */
class DesTextWatcher implements TextWatcher {

    final EditChatGroupActivity_ activity;

    DesTextWatcher(EditChatGroupActivity_ activity) {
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
        activity.initTipView();
    }
}
