package com.torlatro.haha.api;

import com.android.volley.Response;
import com.google.common.base.Strings;

import java.util.Map;

/**
 * 保存个人资料（User/save2）：昵称、性别、头像、背景图、生日
 * <p>
 * 参数名与 User/detail 返回的资料字段一致（user_nick、user_sex、user_avatar、user_bg_pic），
 * 生日为 user_birthday。
 */
public class UserSave2Request extends StringResultRequest {

    UserSave2Request(Map<String, String> params, Response.Listener<String> listener,
            ErrorCallback err) {
        super("User", "save2", params, listener, err);
    }

    /**
     * @param avatar     上传后的头像地址，不修改时为 null
     * @param background 上传后的背景图地址，不修改时为 null
     */
    public static UserSave2Request create(String nick, String sex, String avatar,
            String background, String birthday, Response.Listener<String> listener,
            ErrorCallback err) {
        Map<String, String> params = newParams();
        params.put("user_nick", Strings.nullToEmpty(nick));
        params.put("user_sex", Strings.nullToEmpty(sex));
        if (avatar != null) {
            params.put("user_avatar", avatar);
        }
        if (background != null) {
            params.put("user_bg_pic", background);
        }
        params.put("user_birthday", Strings.nullToEmpty(birthday));
        return new UserSave2Request(params, listener, err);
    }
}
