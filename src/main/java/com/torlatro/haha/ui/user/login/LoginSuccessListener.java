/*
 * Writes the returned user's id, token and hahaCode into SharedPrefs.OwnUserConfig, and only then
 * calls onLoginSuccess, so all three values are written before the activity continues.
 */
package com.torlatro.haha.ui.user.login;

import com.app.model.detail.User;
import com.android.volley.Response;
import com.torlatro.haha.util.SharedPrefs;

class LoginSuccessListener implements Response.Listener<User>{
	
	final LoginActivity activity;
	
	LoginSuccessListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(User user) {
		
		 SharedPrefs.OwnUserConfig.setId(user.userId);
		 SharedPrefs.OwnUserConfig.setToken(user.token);
		 SharedPrefs.OwnUserConfig.setHahaCode(user.hahaCode);
		
		 activity.onLoginSuccess();
	}
	
}
