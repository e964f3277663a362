/*
 * Success listener for the profile save request. It hides loading, passes the path, type and both
 * Picture values captured at construction to saveUserInfo, then finishes the activity. The
 * response body is not read, so any successful reply is treated the same way.
 */
package com.torlatro.haha.ui.user;

import com.android.volley.Response;
import com.app.model.Picture;

class ProfileSaveListener implements Response.Listener<String> {
    final EditUserInfoActivity activity;
    final String path;
    final int type;
    final Picture userInfo;
    final Picture originalUserInfo;

    ProfileSaveListener(EditUserInfoActivity context, String path, int type,
            Picture userInfo, Picture originalUserInfo) {
        this.activity = context;
        this.path = path;
        this.type = type;
        this.userInfo = userInfo;
        this.originalUserInfo = originalUserInfo;
    }

    @Override
    public void onResponse(String jsonResult) {
        activity.hideLoading();
        activity.saveUserInfo(path, type, userInfo, originalUserInfo);
        activity.finish();
    }
}
