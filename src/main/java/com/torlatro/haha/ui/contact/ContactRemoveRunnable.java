package com.torlatro.haha.ui.contact;

import com.torlatro.haha.dao.UserRelationDao;

/**
 * 后台从本地关系表里去掉已删除的联系人
 */
class ContactRemoveRunnable implements Runnable {

    final UserInfoSettingActivity activity;

    ContactRemoveRunnable(UserInfoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserRelationDao.removeContact(activity.getApplicationContext(), activity.contact);
    }
}
