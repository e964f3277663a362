package com.torlatro.haha.ui.contact;

import com.android.volley.Response;
import com.app.model.detail.User;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;

/**
 * 从服务器取到黑名单：显示出来，记下刷新时间，并在后台存入本地
 */
class BlackNameLoadListener implements Response.Listener<ArrayList<User>> {

    final BlackListActivity.BlackNameFragment fragment;

    BlackNameLoadListener(BlackListActivity.BlackNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ArrayList<User> blacklist) {
        fragment.hideLoading();
        SharedPrefs.OwnUserConfig.setBlackNameInit();
        fragment.setBlackList(blacklist);
        fragment.onSearchChanged();
        fragment.loadBlackList(blacklist);
    }
}
