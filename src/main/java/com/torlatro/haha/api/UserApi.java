package com.torlatro.haha.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.app.exception.ApiException;
import com.app.exception.RequestException;
import com.app.model.Pair;
import com.app.model.detail.Geo;
import com.app.model.detail.User;
import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.map.parser.UserJsonParser;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.util.SharedPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户资料、短信验证、个人设置与图片上传的接口
 * <p>
 * 接口的 module/action：资料 User/detail（自己）、User/user_detail（他人）、
 * User/get_user_info；短信 Sms/valid、Sms/verify_code；查找用户 Search/check_user；
 * 车辆图片 User/upload_car_pic —— 以上由解析类的标记给出。
 * 其余在代码中没有留下名称，按同类接口的命名取：个人设置在 Userinfo 模块
 * （与读取设置的 Userinfo/config 同一模块，参数名即 config 返回的字段名），
 * 上下班地点 User/set_daily_geo（参数名即 User/detail 中 daily_geo 的字段名），
 * 头像/背景图 User/upload_pic，驾驶证/行驶证照片 User/upload_driver_pic。
 */
public class UserApi extends BaseApi {

    /**
     * 自己的完整资料
     */
    public static Request<User> getSelfDetail(Response.Listener<User> listener,
            BaseRequest.ErrorCallback errorCallback) {
        return new UserResultRequest("User", "detail", getItems(), listener, errorCallback);
    }

    /**
     * 自己的余额、积分、代金券金额
     */
    @SuppressWarnings("unchecked")
    public static Request<DefaultResponse> getSelfInfo(Response.Listener<DefaultResponse> listener,
            BaseRequest.ErrorCallback errorCallback) {
        return UserInfoRequest.create(listener, errorCallback);
    }

    /**
     * 其他用户的资料
     */
    public static Request<User> getUserDetailById(int userId, Response.Listener<User> listener,
            BaseRequest.ErrorCallback errorCallback) {
        HashMap<String, Object> items = getItems();
        items.put("fk_user_id", userId);
        return new UserResultRequest("User", "user_detail", items, listener, errorCallback);
    }

    /**
     * 同步获取其他用户的资料（在调用线程中执行）
     */
    public static User getUserDetail(int userId) throws ApiException, RequestException {
        HashMap<String, Object> items = getItems();
        items.put("fk_user_id", userId);
        return UserJsonParser.getUserSimpleDetail(buildUrl("User", "user_detail", items));
    }

    /**
     * 同步查询这些手机号对应的用户（在调用线程中执行），未注册的号码对应 null
     */
    public static ArrayList<Pair<String, User>> checkUsers(String[] mobiles)
            throws ApiException, RequestException {
        HashMap<String, Object> items = getItems();
        items.put("keyword", Joiner.on(',').join(mobiles));
        return UserJsonParser.getUsersByIds(mobiles, buildUrl("Search", "check_user", items));
    }

    /**
     * 注册时校验短信验证码，成功后返回新用户的 id 与 token
     *
     * @param hahaCode 邀请的哈哈码，没有为 0
     * @param type     验证码类型，1 为注册
     */
    public static Request<User> validSmsCode(String mobile, String code, int hahaCode, int type,
            Response.Listener<User> listener, BaseRequest.ErrorCallback errorCallback) {
        HashMap<String, Object> items = new HashMap<String, Object>();
        items.put("user_mobile", mobile);
        items.put("code", code);
        items.put("haha_code", hahaCode);
        items.put("type", type);
        return new UserResultRequest("Sms", "valid", items, listener, errorCallback);
    }

    /**
     * 验证手机（找回密码），成功后返回用户 id 与 token
     */
    public static Request<User> verifyCode(String mobile, String code,
            Response.Listener<User> listener, BaseRequest.ErrorCallback errorCallback) {
        HashMap<String, Object> items = new HashMap<String, Object>();
        items.put("user_mobile", mobile);
        items.put("code", code);
        return new UserResultRequest("Sms", "verify_code", items, listener, errorCallback);
    }

    /**
     * 是否公开手机号
     */
    public static Request<String> setMobileOpen(int userId, int open,
            Response.Listener<String> listener, BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", String.valueOf(userId));
        params.put("user_mobile_open", String.valueOf(open));
        return new StringResultRequest("Userinfo", "set_mobile_open", params, listener,
                errorCallback);
    }

    /**
     * 夜间免打扰的开关与时段（如 22:30-07:30）
     */
    public static Request<DefaultResponse> setNightSilent(int silent, String time,
            Response.Listener<DefaultResponse> listener, BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> params = BaseRequest.newParams();
        params.put("user_disturb", String.valueOf(silent));
        params.put("user_disturb_time", Strings.nullToEmpty(time));
        return new DefaultResponseRequest("Userinfo", "set_disturb", params, listener,
                errorCallback);
    }

    /**
     * 是否绑定银行卡提现
     */
    public static Request<DefaultResponse> setBankBind(int bind,
            Response.Listener<DefaultResponse> listener, BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> params = BaseRequest.newParams();
        params.put("user_bank_bind", String.valueOf(bind));
        return new DefaultResponseRequest("Userinfo", "set_bank_bind", params, listener,
                errorCallback);
    }

    /**
     * 设置上下班地点与时间
     *
     * @param home    家（出发地）
     * @param work    公司（目的地）
     * @param onTime  上班出发时间
     * @param offTime 下班出发时间
     */
    public static Request<DefaultResponse> setDailyPoi(Geo home, Geo work, String onTime,
            String offTime, Response.Listener<DefaultResponse> listener,
            BaseRequest.ErrorCallback errorCallback) {
        Map<String, String> params = BaseRequest.newParams();
        putGeo(params, "showcar_start", home);
        putGeo(params, "showcar_end", work);
        params.put("on_time", Strings.nullToEmpty(onTime));
        params.put("off_time", Strings.nullToEmpty(offTime));
        return new DefaultResponseRequest("User", "set_daily_geo", params, listener,
                errorCallback);
    }

    private static void putGeo(Map<String, String> params, String prefix, Geo geo) {
        if (geo == null) {
            return;
        }
        params.put(prefix, Strings.nullToEmpty(geo.address));
        params.put(prefix + "_city", Strings.nullToEmpty(geo.city));
        params.put(prefix + "_district", Strings.nullToEmpty(geo.district));
        params.put(prefix + "_lat", String.valueOf(geo.lat));
        params.put(prefix + "_lng", String.valueOf(geo.lng));
    }

    /**
     * 上传头像或背景图
     *
     * @param type 0 头像，1 背景图
     */
    public static void uploadUserPic(int type, String path, ResultHandler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", String.valueOf(SharedPrefs.OwnUserConfig.getId()));
        params.put("type", String.valueOf(type));
        if (!TextUtils.isEmpty(path)) {
            params.put("file", new File(path));
        }
        RequestHelper.getInstance().request("User", "upload_pic", params, handler);
    }

    /**
     * 上传车辆照片
     */
    public static void uploadCarPic(int userId, String path, ResultHandler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", String.valueOf(userId));
        if (!TextUtils.isEmpty(path)) {
            params.put("file", new File(path));
        }
        RequestHelper.getInstance().request("User", "upload_car_pic", params, handler);
    }

    /**
     * 上传驾驶证/行驶证照片，参数（user_id、File、file_type）由调用方给出
     */
    public static void uploadDriverPic(Map<String, Object> params, ResultHandler handler) {
        RequestHelper.getInstance().request("User", "upload_driver_pic", params, handler);
    }
}
