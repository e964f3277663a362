/*
 * Success callback for a mobile lookup: a null user shows the invite panel and keeps the number
 * for inviting, otherwise it shows the nickname, saves the user record, shows the user panel and
 * keeps the user.
 */
package com.torlatro.haha.ui.passenger;

import android.view.View;

import com.android.volley.Response;
import com.app.model.detail.User;
import com.torlatro.haha.dao.UserDao;

class MobileLookupCallback implements Response.Listener<User> {
    final TabMobileFragment fragment;
    final String phone;

    MobileLookupCallback(TabMobileFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onResponse(User user) {
        fragment.hideLoading();
        if (user == null) {
            fragment.resultText.setText("尚未加入哈哈拼车");
            fragment.inviteView.setVisibility(View.VISIBLE);
            // Each branch sets one of inviteMobile and foundUser and clears the other, so after
            // any response exactly one is set.
            fragment.inviteMobile = phone;
            fragment.foundUser = null;
        } else {
            fragment.resultText.setText("昵称：" + user.nick);
            UserDao.saveUserRecord(fragment.getActivity(), user);
            fragment.userView.setVisibility(View.VISIBLE);
            fragment.inviteMobile = null;
            fragment.foundUser = user;
        }
    }
}
