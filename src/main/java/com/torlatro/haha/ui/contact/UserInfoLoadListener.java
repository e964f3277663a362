package com.torlatro.haha.ui.contact;

import com.android.volley.Response;
import com.app.model.detail.User;

/**
 * Success callback for the profile request: it binds the returned user to the screen first, then
 * caches it through the activity.
 */
class UserInfoLoadListener implements Response.Listener<User> {

    final UserInfoActivity activity;

    UserInfoLoadListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(User user) {
        activity.bindUser(user);
        activity.cacheUser(user);
    }

}
