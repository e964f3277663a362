package com.torlatro.haha.ui.user.withdrawal;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.torlatro.haha.api.UserBindApi;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;

/**
 * 添加提现账号前验证提现密码（Userbind/user_bind_password），通过后去添加账号，
 * 添加的结果原样返回
 */
public class UserBindVerificationPasswordActivity extends BaseActionBarActivity {

    static final int REQUEST_ADD = 1;

    EditText passwordInput;

    void initViews() {
        setTitle("验证提现密码");
    }

    void submit() {
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            passwordInput.setError("请输入提现密码");
            passwordInput.requestFocus();
            return;
        }
        showLoading();
        addRequest(UserBindApi.verifyPassword(password, new BindPasswordVerifyListener(this),
                new UserBindErrorListener(this)));
    }

    /**
     * 密码正确，去添加账号
     */
    final void onPasswordVerified() {
        hideLoading();
        UserBindActivity_.newBuilder(this).isProfile(false).startForResult(REQUEST_ADD);
    }

    void onAddResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
