/*
 * Holds one group member's user data as a plain Parcelable bean. Members are equal and hash alike
 * when user_id matches, so collections treat two copies of the same user as one. writeToParcel and
 * the Parcel constructor handle the same fields in the same order. ChatGroup restores its member
 * lists through the CREATOR defined here.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatGroupMember implements Parcelable {

    private int user_id;
    private String user_nick;
    private String user_avatar;
    private int group_member_type;
    private int user_sex;
    private int user_driver_verify;
    private String user_sign;
    private long timestamp;
    private String user_mobile;
    private int user_etc_open;
    private long end_timestamp; // 结束时间

    public ChatGroupMember() {

    }

    /**
     * Compares user_id only, so the same user with a changed nick or avatar still counts as equal,
     * consistent with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ChatGroupMember chatGroupMember = (ChatGroupMember) o;
        return user_id == chatGroupMember.user_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getEnd_timestamp() {
        return end_timestamp;
    }

    public int getGroup_member_type() {
        return group_member_type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public int getUser_driver_verify() {
        return user_driver_verify;
    }

    public int getUser_etc_open() {
        return user_etc_open;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public int getUser_sex() {
        return user_sex;
    }

    public String getUser_sign() {
        return user_sign;
    }

    /**
     * Returns user_id itself, kept in step with equals.
     */
    @Override
    public int hashCode() {
        return user_id;
    }

    public void setEnd_timestamp(long end_timestamp) {
        this.end_timestamp = end_timestamp;
    }

    public void setGroup_member_type(int group_member_type) {
        this.group_member_type = group_member_type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_driver_verify(int user_driver_verify) {
        this.user_driver_verify = user_driver_verify;
    }

    public void setUser_etc_open(int user_etc_open) {
        this.user_etc_open = user_etc_open;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public void setUser_sex(int user_sex) {
        this.user_sex = user_sex;
    }

    public void setUser_sign(String user_sign) {
        this.user_sign = user_sign;
    }

    @Override
    public String toString() {
        return "ChatGroupMember{" +
                "user_id=" + user_id +
                ", user_nick='" + user_nick + '\'' +
                ", user_avatar='" + user_avatar + '\'' +
                ", group_member_type=" + group_member_type +
                ", user_sex=" + user_sex +
                ", user_driver_verify=" + user_driver_verify +
                ", user_sign='" + user_sign + '\'' +
                ", timestamp=" + timestamp +
                ", user_mobile='" + user_mobile + '\'' +
                '}';
    }

    /**
     * Writes eleven fields in a fixed order, ending with user_etc_open and end_timestamp; the
     * Parcel constructor must read them back in exactly this order, because the parcel stores
     * values without names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.user_id);
        dest.writeString(this.user_nick);
        dest.writeString(this.user_avatar);
        dest.writeInt(this.group_member_type);
        dest.writeInt(this.user_sex);
        dest.writeInt(this.user_driver_verify);
        dest.writeString(this.user_sign);
        dest.writeLong(this.timestamp);
        dest.writeString(this.user_mobile);
        dest.writeInt(this.user_etc_open);
        dest.writeLong(this.end_timestamp);
    }

    /**
     * Mirrors writeToParcel field by field; a value read as the wrong type or out of turn would
     * corrupt every value after it.
     */
    protected ChatGroupMember(Parcel in) {
        this.user_id = in.readInt();
        this.user_nick = in.readString();
        this.user_avatar = in.readString();
        this.group_member_type = in.readInt();
        this.user_sex = in.readInt();
        this.user_driver_verify = in.readInt();
        this.user_sign = in.readString();
        this.timestamp = in.readLong();
        this.user_mobile = in.readString();
        this.user_etc_open = in.readInt();
        this.end_timestamp = in.readLong();
    }

    /**
     * Android finds this by the name CREATOR, both directly and when ChatGroup reads its member
     * list with readList.
     */
    public static final Parcelable.Creator<ChatGroupMember> CREATOR = new Parcelable.Creator<ChatGroupMember>() {
        public ChatGroupMember createFromParcel(Parcel source) {
            return new ChatGroupMember(source);
        }

        public ChatGroupMember[] newArray(int size) {
            return new ChatGroupMember[size];
        }
    };
}
