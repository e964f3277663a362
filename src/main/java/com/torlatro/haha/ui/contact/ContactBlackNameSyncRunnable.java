package com.torlatro.haha.ui.contact;

import android.content.ContentValues;

import com.app.model.detail.User;
import com.torlatro.haha.dao.UserRelationDao;
import com.torlatro.haha.util.SharedPrefs;

/**
 * 后台把联系人的黑名单状态写入本地关系表
 */
class ContactBlackNameSyncRunnable implements Runnable {

    final UserInfoSettingActivity activity;

    ContactBlackNameSyncRunnable(UserInfoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        User contact = activity.contact;
        if (contact.isRealNameVerified()) {
            ContentValues values = new ContentValues();
            values.put("owner_id", SharedPrefs.OwnUserConfig.getId());
            values.put("target_user_id", contact.userId);
            values.put("is_black_name", 1);
            UserRelationDao.upsertRelation(activity.getApplicationContext(), values, contact.userId);
        } else {
            UserRelationDao.removeBlackName(activity.getApplicationContext(), contact);
        }
    }
}
