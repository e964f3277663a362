package com.map.parser;

import com.app.exception.ApiException;
import com.app.exception.RequestException;
import com.app.model.detail.User;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 黑名单（Blacklist/get_list）的用户列表解析
 */
public final class UserListService {

    private UserListService() {
    }

    /**
     * 解析应答 list 中的用户，每项是被拉黑用户的资料（user_id 或 blacklist_user_id、user_nick、
     * user_mobile、user_avatar 等）。返回的用户都标为在黑名单里。
     *
     * @return 列表为空时返回 null
     */
    public static ArrayList<User> parseUserList(String response)
            throws ApiException, RequestException {
        String methodName = "[Blacklist/get_list]";
        JSONArray array = ApiHelper.parseResponse(response, methodName).optJSONArray("list");
        if (array == null || array.length() == 0) {
            return null;
        }
        ArrayList<User> users = new ArrayList<User>(array.length());
        for (int i = 0, len = array.length(); i < len; i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            User user = new User();
            UserJsonParser.fillUserInfo(item, user);
            user.userId = item.optInt("blacklist_user_id", user.userId);
            if (user.userId == 0) {
                throw new ApiException(methodName + " 用户数据错误！" + item.toString());
            }
            user.blackFlag = 1;
            users.add(user);
        }
        return users;
    }
}
