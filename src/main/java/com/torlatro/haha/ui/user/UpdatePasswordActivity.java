package com.torlatro.haha.ui.user;

import android.text.TextUtils;
import android.view.View;

import com.app.model.detail.User;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.api.UserApi;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.user.login.LoginActivity;
import com.torlatro.haha.util.ActivityStack;
import com.torlatro.haha.util.SharedPrefs;

/**
 * 设置密码：个人中心里修改密码（flowType 0），或找回密码时验证手机后设置新密码（flowType 1）。
 * 找回密码时设置成功即登录：保存令牌，取回并保存自己的资料后关闭登录流程的页面。
 */
public class UpdatePasswordActivity extends BaseActionBarActivity {

    /**
     * 设置密码的用户：id 与令牌（找回密码时来自手机验证的结果）
     */
    static class Result {
        final int id;
        final String token;

        Result(int id, String token) {
            this.id = id;
            this.token = token;
        }
    }

    /**
     * 0 修改密码，1 找回密码
     */
    int flowType;

    User user;

    Result result;

    View submitButton;

    private UpdatePasswordFragment fragment;

    void initViews() {
        setTitle(flowType == 1 ? "设置新密码" : "修改密码");
        result = buildResult();
        submitButton.setEnabled(false);

        fragment = UpdatePasswordFragment_.builder().userId(result.id).token(result.token)
                .build();
        fragment.setCallback(new UpdatePasswordCallbackListener(this));
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment)
                .commit();
    }

    private Result buildResult() {
        int id = SharedPrefs.OwnUserConfig.getId();
        String token = SharedPrefs.OwnUserConfig.getToken();
        if (user != null) {
            if (user.userId > 0) {
                id = user.userId;
            }
            if (!TextUtils.isEmpty(user.token)) {
                token = user.token;
            }
        }
        return new Result(id, token);
    }

    void submit() {
        if (fragment != null) {
            fragment.submit();
        }
    }

    /**
     * 找回密码后已登录：取回自己的资料
     */
    void navigateNext() {
        showLoading();
        addRequest(UserApi.getSelfDetail(new UpdatePasswordResultListener(this),
                new UpdatePasswordErrorListener(this)));
    }

    /**
     * 资料已存入本地（在界面线程调用）：登录完成，关闭登录流程的页面
     */
    void cancelHideTimer() {
        HahaApplication.onLogin();
        ActivityStack.getInstance().finishGroupWithResult(LoginActivity.FLOW_GROUP, RESULT_OK);
        setResult(RESULT_OK);
        finish();
    }
}
