package com.app.model.detail;

import com.app.model.SocialShare;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户：自己、联系人、车主或乘客（本地表 user 与 user_relation）。
 * <p>
 * 每项资料只有一个字段：解析器、本地库（列名见注释）、设置（SharedPrefs 的键）和界面读写的是同一个字段。
 * 在界面间以 Serializable 传递，并随路线、订单一起序列化。
 */
public class User implements Serializable {

    private static final long serialVersionUID = 1L;

    // ---- 标识与登录 ----
    /** 本地记录 id（user 表的 _id） */
    public int id;
    /** 用户 id（user_id） */
    @SerializedName(value = "userId", alternate = "user_id")
    public int userId;
    /** 登录令牌（user_token） */
    public String token;
    /** 最近登录时间（user_login_time，列 login_time） */
    public String loginTime;
    /** 注册时间（user_reg_time，列 register_time） */
    public String registerTime;
    /** 哈哈码（邀请码） */
    public int hahaCode;
    public int userType;
    /** 选座等列表里用来区分用户的键 */
    public String key;

    // ---- 名字与联系方式 ----
    /** 昵称（user_nick，列 nick） */
    @SerializedName(value = "nick", alternate = "user_nick")
    public String nick;
    /** 真实姓名（user_name，列 real_name） */
    public String realName;
    /** 我给这个联系人起的备注名（passenger_name，user_relation 的 alias） */
    public String alias;
    /** 联系人 id（passenger_id，user_relation 的 contact_id），删除联系人、改备注名时用 */
    public int creditScore;
    /** 手机号（user_mobile，列 mobile） */
    @SerializedName(value = "mobile", alternate = "user_mobile")
    public String mobile;
    /** 是否公开手机号（user_mobile_open，列 mobile_open，设置 open_mobile） */
    public int mobileOpen;
    /** 身份证号（user_id_card，列 identityCard） */
    public String identityCard;
    /** 注册时填写的被保险人姓名 */
    public String insurantName;
    /** 注册时填写的被保险人身份证号 */
    public String insurantIdCard;

    // ---- 头像与图片 ----
    /** 头像大图（big_avatar，列 avatar） */
    public String avatar;
    /** 头像缩略图（user_avatar 或 small_avatar，列 avatar_thumbnail） */
    @SerializedName(value = "avatarThumbnail", alternate = {"user_avatar", "small_avatar"})
    public String avatarThumbnail;
    /** 个人空间背景图（user_bg_pic，列 space_background） */
    public String spaceBackground;

    // ---- 个人资料 ----
    /** 性别：1 男，2 女（user_sex，列 gender） */
    @SerializedName(value = "gender", alternate = "user_sex")
    public int gender;
    public int age;
    public String birthday;
    /** 个性签名（user_sign，列 sign） */
    public String sign;
    public String address;
    public int level;

    // ---- 积分、评分与统计 ----
    /** 积分（user_score，列 score） */
    public int score;
    /** 是否显示积分（score.flag，列 score_treat_type） */
    public int scoreFlag;
    /** 积分页地址（score.url，列 score_jump_url） */
    public String scoreUrl;
    /** 是否显示签到（sign.flag，列 sign_treat_type） */
    public int signFlag;
    /** 签到页地址（sign.url，列 sign_jump_url） */
    public String signUrl;
    /** 评分星级（star，列 star） */
    public int star;
    /** 评分人数（star_count，列 star_people_number） */
    public int starPeopleNumber;
    public long commentCount;
    public int followCount;
    /** 发布的车主路线数（route_count，列 route_count） */
    public int routeCount;
    /** 发布的乘客路线数（passenger_route_count，列 request_count） */
    public int requestCount;
    /** 成交次数（trade_success_num，列 success_order） */
    public int successOrder;

    // ---- 车主认证 ----
    /** 车主认证状态：-1 未认证，0 待审核，1 已认证，2 认证被拒绝（user_driver_verify / driver_review，列 driver_status） */
    public int driverStatus = -1;
    /** 认证被拒绝的原因（driver_refuse_text，列 driver_status_desc） */
    public String driverStatusDesc;
    /** 是否开通 ETC（user_etc_open，列 etc） */
    public int etcOpen;
    public Car car;

    // ---- 联系人与黑名单（user_relation） ----
    /** 是否我的联系人（1 是，is_contact） */
    public int isContact;
    /** 是否在我的黑名单里（1 是，black_flag，列 is_black_name） */
    public int blackFlag;
    /** 黑名单记录 id（列 black_name_id） */
    public int signTimes;

    // ---- 钱包与绑定 ----
    /** 余额（bal，列 balance） */
    public double balance;
    /** 优惠金额（discount_amt，列 discount_amount） */
    public double discountAmount;
    /** 是否绑定银行卡提现（user_bank_bind，设置 bank_bind） */
    public int bankBind;
    /** 已绑定的提现账号数（bind_num，设置 bind_num） */
    public int bindNum;
    /** 是否已设提现密码（bind_password，设置 bind_password） */
    public int bindPassword;

    // ---- 设置与通知（SharedPrefs 中的键见注释） ----
    /** 语音播报消息（user_voice_open，speak） */
    public int speak;
    /** 发布的线路是否对他人可见（user_route_visible，route_visible） */
    public int routeVisible;
    /** 还能创建的群数（user_max_create_group，create_group_max_num） */
    public int createGroupMaxNum;
    /** 夜间免打扰（user_disturb，night_silent） */
    public int nightSilent;
    /** 免打扰时段，如 22:30-07:30（user_disturb_time，night_silent_time） */
    public String nightSilentTime;
    /** 附近消息通知（near_msg_notice，nearby_notice） */
    public int nearbyNotice;
    /** 上下班消息通知（duty_msg_notice，duty_notice） */
    public int dutyNotice;
    /** 系统消息通知（system_msg_notice，system_message_notice） */
    public int systemMessageNotice;
    /** 推荐路线通知（route_msg_notice，recommand_route_notice） */
    public int recommandRouteNotice;
    /** 推荐乘客需求通知（passenger_route_notice，recommand_request_notice） */
    public int recommandRequestNotice;
    /** 附近群置顶（near_msg_top，near_group_top） */
    public int nearGroupTop;
    /** 上下班群置顶（duty_msg_top，daily_group_top） */
    public int dailyGroupTop;

    // ---- 上下班地点与时间 ----
    /** 家（上班出发地，daily_geo 的 showcar_start，geo 表 type 2） */
    public Geo homeGeo;
    /** 公司（daily_geo 的 showcar_end，geo 表 type 1） */
    public Geo workGeo;
    /** 上班出发时间（on_time，设置 go_org_time） */
    public String onTime;
    /** 下班出发时间（off_time，设置 back_home_time） */
    public String offTime;

    // ---- 关联数据 ----
    public ArrayList<GroupMember> groups;
    public ArrayList<Insurant> insurants;
    /** 绑定的第三方平台账号（user_open，列 social_shares） */
    public ArrayList<SocialShare> socialShares;

    /**
     * 是否我的联系人
     */
    public boolean isDriverVerified() {
        return isContact == 1;
    }

    /**
     * 是否在我的黑名单里
     */
    public boolean isRealNameVerified() {
        return blackFlag == 1;
    }

    /**
     * 车主认证状态的说明，被拒绝时带上原因
     */
    public String getDriverReviewText() {
        switch (driverStatus) {
        case 0:
            return "待审核";
        case 1:
            return "已认证";
        case 2:
            if (driverStatusDesc != null && driverStatusDesc.length() > 0) {
                return "认证被拒绝：" + driverStatusDesc;
            }
            return "认证被拒绝";
        default:
            return "未认证";
        }
    }
}
