package com.torlatro.haha.ui.user.login;

import com.android.volley.Response;
import com.app.model.detail.User;
import com.map.parser.UserJsonParser;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.MapBodyRequest;
import com.torlatro.haha.util.MoneyFormatter;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号密码登录（User/login），返回用户 id、令牌与哈哈码；密码以摘要提交
 */
final class LoginRequest extends MapBodyRequest<User> {

    private LoginRequest(Map<String, Object> params, Response.Listener<User> listener,
            BaseRequest.ErrorCallback errorCallback) {
        super("User", "login", params, listener, errorCallback);
    }

    static LoginRequest create(String mobile, String password,
            Response.Listener<User> listener, BaseRequest.ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_mobile", mobile);
        params.put("user_password", MoneyFormatter.format(password));
        return new LoginRequest(params, listener, errorCallback);
    }

    protected User parseLoginUser(String body) throws Exception {
        return UserJsonParser.loginUser(body);
    }

    @Override
    protected User parseBody(String module, String action, String body) throws Exception {
        return parseLoginUser(body);
    }
}
