/*
 * Holds a user's id, nickname variants, avatar, sex and driver-verification value for display,
 * stored as an ORMLite row and passed as a Parcelable. Instances come from the server JSON
 * constructor, from the logged-in user's SharedPrefs entries through getOwnBaseInfo, or from a
 * parcel. A positive group_id marks the record as a group member, and every non-positive value
 * means no group; equals uses that to decide whether the group must also match. needUpdate judges
 * from the nickname and last_modify_time whether the record is stale.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.app.model.detail.User;
import com.j256.ormlite.field.DatabaseField;
import com.torlatro.haha.util.SharedPrefs;

import org.json.JSONObject;

/**
 * 顾名思义: 用户基本信息,　以用于有限个UI显示
 */
public class UserBaseInfo implements Parcelable {

    /**
     * The database row key, generated by ORMLite. It is null on a fresh instance, which is why it
     * is a boxed Integer and is parceled behind a presence byte.
     */
    @DatabaseField(generatedId = true)
    private Integer _id;

    @DatabaseField
    private int user_id;

    @DatabaseField
    private String user_nick;

    @DatabaseField
    private String bak_nick;        //好友备注

    @DatabaseField
    private String group_member_nick;   //在群里的昵称

    @DatabaseField
    private String user_avatar;

    @DatabaseField
    private int sex;

    @DatabaseField
    private int user_driver_verify;

    @DatabaseField
    private long last_modify_time;

    @DatabaseField
    private int own_user_id;

    /**
     * -1 means no group both in memory and as the column default, so rows saved without a group
     * read back consistently with getGroup_id.
     */
    @DatabaseField(defaultValue = "-1")
    private int group_id = -1;

    public UserBaseInfo() {
    }

    /**
     * Reads fields in writeToParcel's order, with group_member_nick last even though it is
     * declared earlier. A zero first byte means _id was null when written; otherwise the int
     * follows.
     */
    public UserBaseInfo(Parcel in) {
        this._id = in.readByte() == 0x00 ? null : in.readInt();
        this.user_id = in.readInt();
        this.user_nick = in.readString();
        this.bak_nick = in.readString();
        this.user_avatar = in.readString();
        this.sex = in.readInt();
        this.user_driver_verify = in.readInt();
        this.last_modify_time = in.readLong();
        this.own_user_id = in.readInt();
        this.group_id = in.readInt();
        this.group_member_nick = in.readString();
    }

    /**
     * Any groupId of 0 or below collapses to -1. For a group member the group nickname comes from
     * the JSON; otherwise it is set to an empty string. A missing or non-numeric user_id makes
     * Integer.parseInt throw NumberFormatException. last_modify_time and own_user_id stay at 0, so
     * needUpdate measures this record's age from the epoch.
     */
    public UserBaseInfo(JSONObject jsonObject, int groupId) {
        if (groupId > 0) {  // 群对象
            this.group_id = groupId;
        } else {
            this.group_id = -1;
        }

        this.user_id = Integer.parseInt(jsonObject.optString("user_id"));
        this.user_nick = jsonObject.optString("user_nick");

        if (this.group_id > 0) {  // 群对象
            this.group_member_nick = jsonObject.optString("group_member_nick");
        }else {
            this.group_member_nick = "";
        }

        // The friend remark is taken from the passenger_name key, not from a key named after the
        // field.
        this.bak_nick = jsonObject.optString("passenger_name");

        this.user_avatar = jsonObject.optString("user_avatar");
        this.sex = jsonObject.optInt("user_sex");
        this.user_driver_verify = jsonObject.optInt("user_driver_verify");
    }

    /**
     * Returns null when no user is logged in. Otherwise it builds a record from the stored
     * own-user id and profile, leaving _id null and group_id at -1.
     */
    public static UserBaseInfo getOwnBaseInfo(){
        UserBaseInfo user = null;
        if(SharedPrefs.OwnUserConfig.isLoggedIn()){
            user = new UserBaseInfo();
            user.setUser_id(SharedPrefs.OwnUserConfig.getId());
            User userInfo = SharedPrefs.OwnUserConfig.getUserInfo();
            user.setUser_avatar(userInfo.avatar);
            user.setUser_nick(userInfo.nick);
            user.setUser_driver_verify(userInfo.driverStatus);
            user.setSex(userInfo.gender);
        }
        return user;
    }

    /**
     * The record is stale when the nickname is null or empty, or when the time since
     * last_modify_time exceeds the interval multiplied by 1000 to match the millisecond clock.
     * Example: an interval of 3600 gives 3,600,000 ms; a record modified 1,000,000 ms ago yields
     * 1,000,001, which is not greater, so only an empty nickname would trigger an update.
     */
    public boolean needUpdate() {
        long interval = SharedPrefs.SystemConfig.getSyncUserinfoInterval();
        return TextUtils.isEmpty(user_nick)
                || (System.currentTimeMillis() - last_modify_time + 1) > interval * 1000;
    }

    public String getBak_nick() {
        return bak_nick;
    }

    /**
     * Normalizes any stored value of 0 or below to -1, since setGroup_id stores raw values.
     */
    public int getGroup_id() {
        return group_id > 0 ? group_id : -1;
    }

    public String getGroup_member_nick() {
        return group_member_nick;
    }

    public long getLast_modify_time() {
        return last_modify_time;
    }

    public int getOwn_user_id() {
        return own_user_id;
    }

    public int getSex() {
        return sex;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public int getUser_driver_verify() {
        return user_driver_verify;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public Integer get_id() {
        return _id;
    }

    public void setBak_nick(String bak_nick) {
        this.bak_nick = bak_nick;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setGroup_member_nick(String group_member_nick) {
        this.group_member_nick = group_member_nick;
    }

    public void setLast_modify_time(long last_modify_time) {
        this.last_modify_time = last_modify_time;
    }

    public void setOwn_user_id(int own_user_id) {
        this.own_user_id = own_user_id;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_driver_verify(int user_driver_verify) {
        this.user_driver_verify = user_driver_verify;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    /**
     * The hash uses only user_id. Records that are equal under either branch of equals share a
     * user_id, so the hash contract holds.
     */
    @Override
    public int hashCode() {
        return user_id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserBaseInfo userBase = (UserBaseInfo) o;

        // If either side belongs to a group, both group and user must match, so user 5 in group 10
        // differs from user 5 with no group. Otherwise only user_id counts, so group values 0 and
        // -1 compare equal.
        if(group_id > 0 || userBase.getGroup_id() > 0){
            return (userBase.getGroup_id() == getGroup_id()) && (userBase.getUser_id() == user_id);
        }else{
            return userBase.getUser_id() == user_id;
        }
    }

    @Override
    public String toString() {
        return "UserBaseInfo{" +
                "user_id=" + user_id +
                ", _id=" + _id +
                ", user_avatar='" + user_avatar + '\'' +
                ", user_nick='" + user_nick + '\'' +
                ", bak_nick='" + bak_nick + '\'' +
                ", group_member_nick='" + group_member_nick + '\'' +
                ", group_id=" + group_id +
                ", sex=" + sex +
                ", user_driver_verify=" + user_driver_verify +
                ", last_modify_time=" + last_modify_time +
                ", own_user_id=" + own_user_id +
                '}';
    }

    public static final Creator<UserBaseInfo> CREATOR = new Creator<UserBaseInfo>() {
        @Override
        public UserBaseInfo createFromParcel(Parcel in) {
            return new UserBaseInfo(in);
        }

        @Override
        public UserBaseInfo[] newArray(int size) {
            return new UserBaseInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The presence byte before _id lets the reader restore null. The remaining order must
        // match the Parcel constructor exactly.
        if (_id == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(_id);
        }
        dest.writeInt(this.user_id);
        dest.writeString(this.user_nick);
        dest.writeString(this.bak_nick);
        dest.writeString(this.user_avatar);
        dest.writeInt(this.sex);
        dest.writeInt(this.user_driver_verify);
        dest.writeLong(this.last_modify_time);
        dest.writeInt(this.own_user_id);
        dest.writeInt(this.group_id);
        dest.writeString(this.group_member_nick);
    }
}
