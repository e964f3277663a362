package com.app.model.detail;

import com.app.model.SocialShare;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户：自己、联系人、车主或乘客（本地表 user 与 user_relation）。
 * <p>
 * 字段是各处代码按名字读写的资料项；在界面间以 Serializable 传递，并随路线、订单一起序列化。
 */
public class User implements Serializable {

    private static final long serialVersionUID = 1L;

    // ---- 标识与登录 ----
    /** 本地记录 id；联系人列表里为联系人的用户 id */
    public int id;
    public int userId;
    public int user_id;
    /** 登录令牌 */
    public String token;
    public String session;
    public String loginTime;
    public String regTime;
    public String registerTime;
    public String registerDate;
    /** 哈哈码（邀请码） */
    public int hahaCode;
    public int deviceId;
    public int fromId;
    public int userType;
    /** 选座等列表里用来区分用户的键 */
    public String key;

    // ---- 名字与联系方式 ----
    public String nick;
    public String nickName;
    public String nickname;
    public String user_nick;
    public String userName;
    /** 联系人名（乘客名） */
    public String name;
    public String realName;
    public String alias;
    public String remarkName;
    public String contactName;
    public String passengerName;
    public int passengerId;
    public String mobile;
    public String user_mobile;
    public String phone;
    public int mobileOpen;
    public int openMobile;
    public int phonePublic;
    public String idCard;
    public String identityCard;
    public String emergencyContact;

    // ---- 头像与图片 ----
    public String avatar;
    public String smallAvatar;
    public String avatarUrl;
    public String avatarThumbnail;
    public String altAvatarUrl;
    public String backupAvatarUrl;
    public String user_avatar;
    public String photoUrl;
    public String imageUrl;
    public String picture;
    public String bgPic;
    public String backgroundUrl;
    public String spaceBackground;

    // ---- 个人资料 ----
    public int sex;
    public int gender;
    public int age;
    public String birthday;
    public String sign;
    public String signature;
    public String bio;
    public String address;
    public String homeAddress;
    public String workAddress;
    public int cityId;
    public int districtId;
    public double latitude;
    public double longitude;
    public int level;
    public int vipLevel;
    public int vipExpireTime;
    public int onlineStatus;
    /** 活动页地址 */
    public String activeUrl;

    // ---- 评分与统计 ----
    public int score;
    public int star;
    public int starCount;
    public int starPeopleNumber;
    public float stars;
    public int rating;
    public int ratingCount;
    public float ratingScore;
    public int creditScore;
    public long commentCount;
    public int reviewCount;
    public int followCount;
    public int followerCount;
    public int favoriteCount;
    public int blockCount;
    public int inviteCount;
    public int couponCount;
    public int pointCount;
    public int routeCount;
    public int passengerRouteCount;
    public int requestCount;
    public int tripCount;
    public int successOrder;
    public int tradeSuccessNum;
    public int scoreFlag;
    public String scoreUrl;
    public int signFlag;
    public String signUrl;
    public int signTimes;

    // ---- 车主认证 ----
    /** 车主认证状态：-1 未认证，0 待审核，1 已认证，2 认证被拒绝 */
    public int driverVerify = -1;
    /** 认证被拒绝的原因 */
    public String driverRefuseText;
    public int verifyStatus;
    public String verifyFailMsg;
    public String verifyTip;
    public int driverStatus;
    public String driverStatusDesc;
    public String driverName;
    /** 是否我的联系人（1 是） */
    public int driverVerified;
    /** 是否在我的黑名单里（1 是） */
    public int realNameVerified;
    public int carStatus;
    public int defaultCarId;
    public int etcFlag;
    public int etcOpen;
    public Car car;

    // ---- 钱包与绑定 ----
    public double balance;
    public double discountAmount;
    public int bankBind;
    public int bindNum;
    public int bindPassword;
    public int payStatus;
    public int cashBindStatus;

    // ---- 设置与通知 ----
    public int voiceOpen;
    public int speak;
    public int routeVisible;
    public int maxCreateGroup;
    public int createGroupMaxNum;
    public int disturb;
    public String disturbTime;
    public int nightSilent;
    public String nightSilentTime;
    public int nearMsgNotice;
    public int dutyMsgNotice;
    public int systemMsgNotice;
    public int passengerRouteNotice;
    public int routeMsgNotice;
    public int nearbyNotice;
    public int dutyNotice;
    public int systemMessageNotice;
    public int recommandRouteNotice;
    public int recommandRequestNotice;
    public int nearMsgTop;
    public int dutyMsgTop;
    public int nearGroupTop;
    public int dailyGroupTop;
    public int blackFlag;
    public int isContact;

    // ---- 地点 ----
    /** 上下班路线的起点 */
    public Geo dailyStart;
    /** 上下班路线的终点 */
    public Geo dailyEnd;
    public Geo homeGeo;
    public Geo workGeo;
    /** 上班出发时间 */
    public String onTime;
    /** 下班出发时间 */
    public String offTime;

    // ---- 关联数据 ----
    public ArrayList<GroupMember> groups;
    public ArrayList<Insurant> insurants;
    public String insurantName;
    public String insurantIdCard;
    public ArrayList<SocialShare> userOpens;
    public ArrayList<SocialShare> socialShares;
    public ArrayList<SocialShare> tags;

    /**
     * 是否我的联系人
     */
    public boolean isDriverVerified() {
        return driverVerified == 1;
    }

    /**
     * 是否在我的黑名单里
     */
    public boolean isRealNameVerified() {
        return realNameVerified == 1;
    }

    /**
     * 车主认证状态的说明，被拒绝时带上原因
     */
    public String getDriverReviewText() {
        switch (driverVerify) {
        case 0:
            return "待审核";
        case 1:
            return "已认证";
        case 2:
            if (driverRefuseText != null && driverRefuseText.length() > 0) {
                return "认证被拒绝：" + driverRefuseText;
            }
            return "认证被拒绝";
        default:
            return "未认证";
        }
    }
}
