package com.torlatro.haha.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Response;
import com.app.model.detail.User;

/**
 * 加为联系人成功：记下联系人id，刷新资料页，并告诉打开本页的页面“已添加”
 */
class AddContactSuccessListener implements Response.Listener<User> {

    final UserInfoActivity activity;

    AddContactSuccessListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(User contact) {
        User user = activity.user;
        if (user == null) {
            return;
        }
        user.isContact = 1;
        user.creditScore = contact.creditScore;
        if (!TextUtils.isEmpty(contact.alias)) {
            user.alias = contact.alias;
        }
        activity.showToast("已添加为联系人");
        activity.bindUser(user);
        activity.cacheUser(user);

        Intent data = new Intent();
        data.putExtra("added", true);
        activity.setResult(Activity.RESULT_OK, data);
    }
}
