package com.torlatro.haha.ui.chatGroup;

import android.text.Editable;

import com.torlatro.haha.util.SimpleTextWatcher;

/**
 * 验证信息输入变化：刷新剩余字数
 */
class RequestJoinTextWatcher extends SimpleTextWatcher {

    final RequestJoinGroupActivity_ activity;

    RequestJoinTextWatcher(RequestJoinGroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateLeftWords();
    }
}
