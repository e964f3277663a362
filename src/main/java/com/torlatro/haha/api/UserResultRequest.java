package com.torlatro.haha.api;

import com.android.volley.Response;
import com.app.model.detail.User;
import com.map.parser.UserJsonParser;

import java.util.Map;

/**
 * 返回一个用户的请求，按接口取 UserJsonParser 中的解析：
 * User/detail 为自己的完整资料，User/user_detail 为其他用户的资料；
 * Sms/valid 校验短信验证码（注册登录，返回用户 id、token、哈哈码），
 * Sms/verify_code 验证手机（返回用户 id 与 token）
 */
final class UserResultRequest extends MapBodyRequest<User> {

    UserResultRequest(String module, String action, Map<String, Object> params,
            Response.Listener<User> listener, ErrorCallback errorCallback) {
        super(module, action, params, listener, errorCallback);
    }

    @Override
    protected User parseBody(String module, String action, String body) throws Exception {
        if ("detail".equals(action)) {
            return UserJsonParser.getUserDetail(body);
        }
        if ("user_detail".equals(action)) {
            return UserJsonParser.getUserSimpleDetail(body);
        }
        if ("valid".equals(action)) {
            return UserJsonParser.validateSms(body);
        }
        return UserJsonParser.verifySmsCode(body);
    }
}
