package com.app.model;

import java.io.Serializable;

/**
 * 用户绑定的第三方平台账号（t_user_open），如新浪微博、腾讯微博。
 * <p>
 * 随用户一起序列化，并用 Gson 存进本地库。
 */
public class SocialShare implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 绑定记录 id（user_open_id） */
    public int id;
    /** 所属用户 id */
    public int userId;
    /** 平台上的主页 */
    public String page;
    /** 平台名（ShareSDK 的平台名） */
    public String source;
    /** 平台授权令牌 */
    public String token;
    /** 令牌过期时间 */
    public String expire;
    /** 平台上的用户 id */
    public String uid;
}
