package com.torlatro.haha.api;

import com.android.volley.Response;
import com.app.model.detail.User;
import com.map.parser.UserJsonParser;

import java.util.Map;

/**
 * 用户详情：User/detail 为自己的完整资料，User/user_detail 为其他用户的资料
 */
final class UserDetailRequest extends MapBodyRequest<User> {

    UserDetailRequest(String module, String action, Map<String, Object> params,
            Response.Listener<User> listener, ErrorCallback errorCallback) {
        super(module, action, params, listener, errorCallback);
    }

    protected User parseUser(String action, String body) throws Exception {
        if ("detail".equals(action)) {
            return UserJsonParser.getUserDetail(body);
        }
        return UserJsonParser.getUserSimpleDetail(body);
    }

    @Override
    protected User parseBody(String module, String action, String body) throws Exception {
        return parseUser(action, body);
    }
}
