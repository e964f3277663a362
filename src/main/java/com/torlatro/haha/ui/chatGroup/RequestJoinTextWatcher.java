package com.torlatro.haha.ui.chatGroup;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 验证信息输入变化：刷新剩余字数
 */
class RequestJoinTextWatcher implements TextWatcher {

    final RequestJoinGroupActivity_ activity;

    RequestJoinTextWatcher(RequestJoinGroupActivity_ activity) {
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
        activity.updateLeftWords();
    }
}
