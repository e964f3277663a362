package com.torlatro.haha.ui.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.app.model.detail.User;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.api.UserApi;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.util.ActivityStack;
import com.torlatro.haha.util.KeyboardUtils;
import com.torlatro.haha.util.StringUtils;

/**
 * 登录：手机号 + 密码（User/login），成功后保存令牌、取回并保存自己的资料，以 RESULT_OK 返回。
 * 没有账号时用短信验证码注册，忘记密码时验证手机后重设密码；这两个流程结束时登录页一并关闭。
 */
public class LoginActivity extends BaseActionBarActivity {

    /**
     * 登录流程中的页面所在的组（ActivityStack），流程完成时一起以 RESULT_OK 关闭
     */
    public static final String FLOW_GROUP = "login";

    static final int REQUEST_REGISTER = 1;

    static final int REQUEST_FIND_PASSWORD = 2;

    EditText mobileInput;

    EditText passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().pushGroup(FLOW_GROUP, this);
    }

    void initViews() {
        setTitle("登录");
    }

    private String getMobile() {
        return mobileInput.getText().toString().trim();
    }

    /**
     * 登录
     */
    void onPrimaryClick() {
        String mobile = getMobile();
        String password = passwordInput.getText().toString();
        if (!StringUtils.isMobileNumber(mobile)) {
            mobileInput.setError("请输入正确的手机号");
            mobileInput.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            passwordInput.setError("请输入密码");
            passwordInput.requestFocus();
            return;
        }
        KeyboardUtils.hideKeyboard(this, passwordInput);
        showLoadingText("正在登录…", false);
        addRequest(LoginRequest.create(mobile, password, new LoginSuccessListener(this),
                new LoginErrorListener(this)));
    }

    /**
     * 注册（短信验证码）
     */
    void onSecondaryClick() {
        RegisterValidSmsActivity_.intentFor(this).withMobile(getMobile())
                .startForResult(REQUEST_REGISTER);
    }

    /**
     * 忘记密码：验证手机后重设密码
     */
    void onForgetPasswordClick() {
        ValidMobileActivity_.intentFor(this).withMobile(getMobile())
                .startForResult(REQUEST_FIND_PASSWORD);
    }

    /**
     * 令牌已保存，取回自己的完整资料
     */
    void onLoginSuccess() {
        addRequest(UserApi.getSelfDetail(new LoginResponseListener(this),
                new LoginFailureListener(this)));
    }

    /**
     * 资料已存入本地（在界面线程调用）：登录完成，通知 IM 连接改用这个用户
     */
    void onLoginUserSaved(User user) {
        HahaApplication.onLogin();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_REGISTER || requestCode == REQUEST_FIND_PASSWORD)
                && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().popGroup(FLOW_GROUP);
        super.onDestroy();
    }
}
