package com.torlatro.haha.ui.contact;

import com.app.model.detail.User;
import com.torlatro.haha.dao.UserDao;

import java.util.ArrayList;

/**
 * 后台把黑名单存入本地
 */
class BlackNameSaveRunnable implements Runnable {

    final BlackListActivity.BlackNameFragment fragment;
    final ArrayList<User> blacklist;

    BlackNameSaveRunnable(BlackListActivity.BlackNameFragment fragment, ArrayList<User> blacklist) {
        this.fragment = fragment;
        this.blacklist = blacklist;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            UserDao.saveBlacklist(fragment.getActivity().getApplicationContext(), blacklist);
        }
    }
}
