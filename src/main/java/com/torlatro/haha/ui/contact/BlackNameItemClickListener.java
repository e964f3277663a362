package com.torlatro.haha.ui.contact;

import android.view.View;

import com.app.model.detail.User;

/**
 * 点击黑名单里的用户：打开其资料页（可在设置里移出黑名单），返回后刷新列表
 */
class BlackNameItemClickListener implements View.OnClickListener {

    final BlackListActivity.BlackNameFragment fragment;

    BlackNameItemClickListener(BlackListActivity.BlackNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        User user = ((UserItemView) v).getUser();
        UserInfoActivity_.createFragmentBuilder(fragment).withUserId(user.userId).startForResult(1);
    }
}
