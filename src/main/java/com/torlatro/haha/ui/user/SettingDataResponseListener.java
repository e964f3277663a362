/*
 * Listener for the user detail response. Instead of handling the User inline, it posts a
 * SettingDataRunnable through BackgroundExecutor with itself and the response.
 */
package com.torlatro.haha.ui.user;

import com.app.model.detail.User;
import com.android.volley.Response;
import com.torlatro.haha.util.BackgroundExecutor;

class SettingDataResponseListener implements Response.Listener<User> {
    
    SettingDataResponseListener(PersonalizedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final User response) {
        BackgroundExecutor.post(new SettingDataRunnable(this, response));
    }

    final PersonalizedSettingActivity activity;
}
