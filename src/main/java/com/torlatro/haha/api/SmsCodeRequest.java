package com.torlatro.haha.api;

import com.android.volley.Response;
import com.app.model.detail.User;
import com.map.parser.UserJsonParser;

import java.util.Map;

/**
 * 短信验证码校验：Sms/valid（注册登录，返回用户 id、token、哈哈码）
 * 与 Sms/verify_code（验证手机，返回用户 id 与 token）
 */
final class SmsCodeRequest extends MapBodyRequest<User> {

    SmsCodeRequest(String module, String action, Map<String, Object> params,
            Response.Listener<User> listener, ErrorCallback errorCallback) {
        super(module, action, params, listener, errorCallback);
    }

    protected User parseSmsResult(String action, String body) throws Exception {
        if ("valid".equals(action)) {
            return UserJsonParser.validateSms(body);
        }
        return UserJsonParser.verifySmsCode(body);
    }

    @Override
    protected User parseBody(String module, String action, String body) throws Exception {
        return parseSmsResult(action, body);
    }
}
