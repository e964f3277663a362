/*
 * Turns passenger list and passenger add responses into User objects. Each passenger record is
 * mapped onto User fields: the passenger's user id goes into userId, and the contact record id
 * goes into creditScore, so callers must read the contact id from there. parsePassengers also
 * reports through the flag field whether more pages exist.
 */
package com.map.parser;

import com.app.exception.ApiException;
import com.app.exception.RequestException;
import com.app.model.UserListResult;
import com.app.model.detail.User;

import java.util.ArrayList;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 乘客相关文档json解析
 *
 */
class PassengerParser {

    @SneakyThrows
    static UserListResult parsePassengers(String json) throws ApiException, RequestException {
        JSONObject data = ApiHelper.parseResponse(json, "[User/get_list_v3]");
        UserListResult result = new UserListResult();
        // hasMore is true only when flag is exactly 1; a missing flag counts as 0.
        result.hasMore = data.optInt("flag", 0) == 1;
        JSONArray users = data.optJSONArray("list");
        // Without a list array, the result is returned with only hasMore set, and users is not
        // assigned here.
        if (users == null)
            return result;
        result.users = new ArrayList<>();
        for (int i = 0, len = users.length(); i < len; i++) {
            JSONObject jpassenger = users.getJSONObject(i);
            int contactId = jpassenger.optInt("passenger_id", 0);//乘客联系人id
            int ownId = jpassenger.optInt("fk_user_id", 0);//联系人所有者id
            int userId = jpassenger.optInt("passenger_user_id", 0);// 联系人用户id
            String userNick = jpassenger.optString("user_nick", null);
            // All three ids must be nonzero and the nickname must be non-blank after trimming. The
            // first bad record aborts the whole list with ApiException.
            if (contactId == 0 || ownId == 0 || userId == 0 || userNick == null || "".equals(userNick.trim())) {
                String errMsg = "[Passenger/get_list_v3]\u6570\u636e\u9519\u8bef\uff0ccontactId = " + contactId + ",ownId = "
                        + ownId + ",userId = " + userId + ",user_nick = " + userNick;
                System.err.println(errMsg);
                throw new ApiException(errMsg);
            }
            User user = new User();
            user.userId = userId;//这是联系人用户的用户Id
            user.creditScore = contactId;//这是联系人id，放到信用度里面
            user.isContact = 1;
            // The optional name, mobile and avatar fall back to empty strings rather than null.
            user.alias = jpassenger.optString("passenger_name", "");
            user.mobile = jpassenger.optString("passenger_mobile", "");
            user.nick = userNick;
            user.avatar = jpassenger.optString("user_avatar", "");
            result.users.add(user);
        }
        return result;
    }

    static User parsePassenger(String body) throws ApiException, RequestException {
        JSONObject json = ApiHelper.parseResponse(body, "[User/addv3]");
        int id = json.optInt("passenger_id", 0);
        // Negative ids are rejected as well as a missing one, which reads as 0.
        if (id <= 0) {
            throw new ApiException("[Passenger/addv3] passenger_id=" + id);
        }
        User user = new User();
        // Only creditScore and alias are set on this User.
        user.creditScore = id;
        user.alias = json.optString("passenger_name", null);
        // A missing alias, a blank one, or the literal text "null" in any letter case all become
        // null; e.g. "NULL" gives null.
        if (user.alias == null || user.alias.trim().equals("") || user.alias.toLowerCase().equals("null")) {
            user.alias = null;
        }
        return user;
    }
}
