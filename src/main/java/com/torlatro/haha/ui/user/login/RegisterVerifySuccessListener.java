package com.torlatro.haha.ui.user.login;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.app.model.detail.User;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.util.SharedPrefs;

/**
 * 注册验证码校验通过（Sms/valid）：新用户已登录，保存令牌后继续填写乘车人和上下班路线
 */
class RegisterVerifySuccessListener implements Response.Listener<User> {
	final RegisterValidSmsActivity activity;

	RegisterVerifySuccessListener(RegisterValidSmsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(User user) {
		activity.hideLoading();

		SharedPrefs.OwnUserConfig.setId(user.userId);
		SharedPrefs.OwnUserConfig.setToken(user.token);
		SharedPrefs.OwnUserConfig.setHahaCode(user.hahaCode);

		user.mobile = activity.smsFragment.getMobile();
		UserDao.saveUserRecord(activity.getApplicationContext(), user);
		HahaApplication.onLogin();

		Intent intent = new Intent(activity, RegisterSetInsurantActivity_.class);
		intent.putExtra("user", user);
		activity.startActivity(intent);

		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
