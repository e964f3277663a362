/*
 * Holds one chat group's data as a plain bean, with group fields and member-related ones such as
 * member type, top and msg flags and nickname kept side by side. The points and members lists are
 * created lazily, so their getters never return null, and the list setters copy into those stored
 * lists. Two groups are equal and hash alike when group_id matches, whatever else differs. The
 * object travels between Android components as a Parcelable: writeToParcel and the Parcel
 * constructor handle the same fields in the same order, with a presence byte before each list.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.model.detail.Geo;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class ChatGroup implements Parcelable {

    /**
     * 审核通过
     */
    public static final int STATUS_VERIFY = 1;

    /**
     * 未审核
     */
    public static final int STATUS_NOT_VERIFY = 0;

    /**
     * 审核拒绝
     */
    public static final int STATUS_DENY = 2;

    /**
     * 修改后重新审核
     */
    public static final int STATUS_MODIFY = 3;

    /**
     * Role codes compared against group_member_type; isGroupOwner checks only MEMBER_OWNER.
     */
    public static final int MEMBER_OWNER = 0;

    public static final int MEMBER_MANAGER = 1;

    public static final int MEMBER_NORMAL = 2;
    public static final int MEMBER_VISITOR = -1;// 游客

    private int group_id;
    private int group_num;
    private String group_name;
    private int group_member_count;
    private String group_level;
    private String group_avatar;
    private String group_desc;
    private int group_max_member;
    private int group_verify_status;
    private String group_create_time;

    private int group_auth_type; //0:普通聊天 1:实名制聊天
    private int group_member_type;
    private String point_name;
    /**
     * Defaults to -1, not 0, so an instance never given a distance keeps -1, and the parcel
     * carries that value through unchanged.
     */
    private double distance = -1;

    private String big_avatar;

    private int group_type;
    private int fk_route_id;
    private int group_member_top;
    private int group_member_msg;
    private int group_delete_threshold;

    /**
     * Left null until first use; getPois and getMembers create the lists, and writeToParcel
     * records null with a 0 byte so the reader restores null rather than an empty list.
     */
    private ArrayList<Geo> pois;
    private ArrayList<ChatGroupMember> members;
    private int no_userid_count;

    public ChatGroup() {
    }

    /**
     * Null points are ignored; any other point is appended to the list that getPois creates on
     * demand.
     */
    public void addPoi(Geo poi) {
        if (poi != null) {
            getPois().add(poi);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only group_id is compared, so two copies of a group with different names or member lists
     * still count as equal, matching hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatGroup chatGroup = (ChatGroup) o;

        if (group_id != chatGroup.group_id) return false;

        return true;
    }

    /**
     * STATUS_VERIFY gives the approved text, STATUS_NOT_VERIFY and STATUS_MODIFY both give the
     * in-review text, and STATUS_DENY or any unknown code, e.g. 7, keeps the not-approved default
     * set on the first line.
     */
    public String getAuthenStateInfo() {
        String stateInfo = "审核未通过";
        switch (group_verify_status) {
            case STATUS_VERIFY:
                stateInfo = "审核通过";
                break;
            case STATUS_NOT_VERIFY:
            case STATUS_MODIFY:
                stateInfo = "审核中";
                break;
        }

        return stateInfo;
    }

    public String getBig_avatar() {
        return big_avatar;
    }

    public double getDistance() {
        return distance;
    }

    public int getFk_route_id() {
        return fk_route_id;
    }

    public int getGroup_auth_type() {
        return group_auth_type;
    }

    public String getGroup_avatar() {
        return group_avatar;
    }

    public String getGroup_create_time() {
        return group_create_time;
    }

    public int getGroup_delete_threshold() {
        return group_delete_threshold;
    }

    public String getGroup_desc() {
        return group_desc;
    }

    public int getGroup_id() {
        return group_id;
    }

    public String getGroup_level() {
        return group_level;
    }

    public int getGroup_max_member() {
        return group_max_member;
    }

    public int getGroup_member_count() {
        return group_member_count;
    }

    public int getGroup_member_msg() {
        return group_member_msg;
    }

    public int getGroup_member_top() {
        return group_member_top;
    }

    public int getGroup_member_type() {
        return group_member_type;
    }

    public String getGroup_name() {
        return group_name;
    }

    public int getGroup_num() {
        return group_num;
    }

    public int getGroup_type() {
        return group_type;
    }

    public int getGroup_verify_status() {
        return group_verify_status;
    }

    /**
     * Builds a new list with one avatar per member, in member order; a member with a null avatar
     * adds a null entry, and with no members the result is empty, never null, because getMembers
     * creates the list.
     */
    public List<String> getMemberAvatarsList() {
        ArrayList<ChatGroupMember> groupMembers = getMembers();
        List<String> strings = new ArrayList<>(groupMembers.size());
        for (ChatGroupMember c : groupMembers) {
            strings.add(c.getUser_avatar());
        }
        return strings;
    }

    /**
     * Creates the list on first call and returns the stored list itself, so callers can add to it
     * directly and see the change in this group.
     */
    public ArrayList<ChatGroupMember> getMembers() {
        if (members == null) {
            members = Lists.newArrayList();
        }
        return members;
    }

    /**
     * Returns the flipped msg flag without storing it: 1 gives 0, and 0 or any other value, such
     * as 2, gives 1.
     */
    public int getMsgToggleState() {
        return group_member_msg == 1 ? 0 : 1;
    }

    public int getNo_userid_count() {
        return no_userid_count;
    }

    public void setNo_userid_count(int no_userid_count) {
        this.no_userid_count = no_userid_count;
    }

    public String getGroup_member_nick() {
        return group_member_nick;
    }

    public void setGroup_member_nick(String group_member_nick) {
        this.group_member_nick = group_member_nick;
    }

    /**
     * Written and read last in the parcel, right after group_verified.
     */
    private String group_member_nick;


    public String getPoint_name() {
        return point_name;
    }

    /**
     * Same lazy creation as getMembers; changes made to the returned list change this group.
     */
    public List<Geo> getPois() {
        if (pois == null) {
            pois = Lists.newArrayList();
        }
        return pois;
    }

    /**
     * Same rule as getMsgToggleState, applied to group_member_top: 1 gives 0, anything else gives
     * 1.
     */
    public int getTopToggleState() {
        return group_member_top == 1 ? 0 : 1;
    }

    /**
     * Uses group_id directly, consistent with equals comparing only that field.
     */
    @Override
    public int hashCode() {
        return group_id;
    }

    /**
     * group_member_type starts at 0, equal to MEMBER_OWNER, so an instance whose member type was
     * never set reports true here.
     */
    public boolean isGroupOwner() {
        return group_member_type == MEMBER_OWNER;
    }

    public void setBig_avatar(String big_avatar) {
        this.big_avatar = big_avatar;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setFk_route_id(int fk_route_id) {
        this.fk_route_id = fk_route_id;
    }

    public void setGroup_auth_type(int group_auth_type) {
        this.group_auth_type = group_auth_type;
    }

    public void setGroup_avatar(String group_avatar) {
        this.group_avatar = group_avatar;
    }

    public void setGroup_create_time(String group_create_time) {
        this.group_create_time = group_create_time;
    }

    public void setGroup_delete_threshold(int group_delete_threshold) {
        this.group_delete_threshold = group_delete_threshold;
    }

    public void setGroup_desc(String group_desc) {
        this.group_desc = group_desc;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setGroup_level(String group_level) {
        this.group_level = group_level;
    }

    public void setGroup_max_member(int group_max_member) {
        this.group_max_member = group_max_member;
    }

    public void setGroup_member_count(int group_member_count) {
        this.group_member_count = group_member_count;
    }

    public void setGroup_member_msg(int group_member_msg) {
        this.group_member_msg = group_member_msg;
    }

    public void setGroup_member_top(int group_member_top) {
        this.group_member_top = group_member_top;
    }

    public void setGroup_member_type(int group_member_type) {
        this.group_member_type = group_member_type;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setGroup_num(int group_num) {
        this.group_num = group_num;
    }

    public void setGroup_type(int group_type) {
        this.group_type = group_type;
    }

    public void setGroup_verify_status(int group_verify_status) {
        this.group_verify_status = group_verify_status;
    }

    /**
     * Copies the given members into the stored list instead of keeping the caller's list; passing
     * null just leaves the list empty.
     */
    public void setMembers(List<ChatGroupMember> members) {
        getMembers().clear();
        if (members != null) {
            getMembers().addAll(members);
        }
    }

    public void setPoint_name(String point_name) {
        this.point_name = point_name;
    }

    /**
     * Same copy-in rule as setMembers: the stored list is cleared, then filled from the argument
     * unless it is null.
     */
    public void setPois(List<Geo> pois) {
        getPois().clear();
        if (pois != null) {
            getPois().addAll(pois);
        }
    }

    @Override
    public String toString() {
        return "ChatGroup{" +
                "group_id=" + group_id +
                ", group_num=" + group_num +
                ", group_name='" + group_name + '\'' +
                ", group_member_count='" + group_member_count + '\'' +
                ", group_level='" + group_level + '\'' +
                ", group_avatar='" + group_avatar + '\'' +
                ", group_desc='" + group_desc + '\'' +
                ", group_max_member=" + group_max_member +
                ", group_verify_status=" + group_verify_status +
                ", group_create_time='" + group_create_time + '\'' +
                ", group_auth_type=" + group_auth_type +
                ", group_member_type=" + group_member_type +
                ", group_type=" + group_type +
                ", point_name='" + point_name + '\'' +
                ", distance='" + distance + '\'' +
                ", fk_route_id=" + fk_route_id +
                ", pois=" + pois +
                ", members=" + members +
                ", no_userid_count=" + no_userid_count +
                ", group_member_nick='" + group_member_nick + '\'' +
                '}';
    }

    /**
     * Stores the value getMsgToggleState computes, so two calls starting from 1 give 0, then 1.
     */
    public void toggleMsgState() {
        group_member_msg = getMsgToggleState();
    }

    /**
     * Flips group_member_top the same way, through getTopToggleState.
     */
    public void toggleTopState() {
        group_member_top = getTopToggleState();
    }

    /**
     * Field order here is the wire format, since the parcel stores values without names; a new
     * field must be added at the same place here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.group_id);
        dest.writeInt(this.group_num);
        dest.writeString(this.group_name);
        dest.writeInt(this.group_member_count);
        dest.writeString(this.group_level);
        dest.writeString(this.group_avatar);
        dest.writeString(this.group_desc);
        dest.writeInt(this.group_max_member);
        dest.writeInt(this.group_verify_status);
        dest.writeString(this.group_create_time);
        dest.writeInt(this.group_auth_type);
        dest.writeInt(this.group_member_type);
        dest.writeString(this.point_name);
        dest.writeDouble(this.distance);
        dest.writeInt(this.group_type);
        dest.writeInt(this.fk_route_id);
        dest.writeInt(this.group_member_top);
        dest.writeInt(this.group_member_msg);
        dest.writeInt(this.group_delete_threshold);
        dest.writeString(this.big_avatar);
        // A byte of 0 or 1 marks whether each list exists; pois go through Java serialization of
        // the whole ArrayList, while members use writeList, which writes each member as a
        // Parcelable.
        if (this.pois == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeSerializable(this.pois);
        }
        if (this.members == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.members);
        }
        dest.writeInt(this.no_userid_count);
        // group_verified is written after no_userid_count even though it is declared further down;
        // the reader follows the same order.
        dest.writeInt(this.group_verified);
        dest.writeString(this.group_member_nick);
    }

    /**
     * Rebuilds a group from a parcel made by writeToParcel; reading any field out of turn would
     * shift every value after it.
     */
    protected ChatGroup(Parcel in) {
        this.group_id = in.readInt();
        this.group_num = in.readInt();
        this.group_name = in.readString();
        this.group_member_count = in.readInt();
        this.group_level = in.readString();
        this.group_avatar = in.readString();
        this.group_desc = in.readString();
        this.group_max_member = in.readInt();
        this.group_verify_status = in.readInt();
        this.group_create_time = in.readString();
        this.group_auth_type = in.readInt();
        this.group_member_type = in.readInt();
        this.point_name = in.readString();
        this.distance = in.readDouble();
        this.group_type = in.readInt();
        this.fk_route_id = in.readInt();
        this.group_member_top = in.readInt();
        this.group_member_msg = in.readInt();
        this.group_delete_threshold = in.readInt();
        this.big_avatar = in.readString();
        // Only a marker of exactly 1 restores the list; the deserialized object is cast back,
        // unchecked, to an ArrayList of Geo.
        if (in.readByte() == 1) {
            this.pois = (ArrayList<Geo>) in.readSerializable();
        } else {
            this.pois = null;
        }
        if (in.readByte() == 1) {
            // Members are read into a fresh list with ChatGroupMember's class loader, so each
            // element can be recreated through ChatGroupMember.CREATOR.
            this.members = new ArrayList<ChatGroupMember>();
            in.readList(this.members, ChatGroupMember.class.getClassLoader());
        } else {
            this.members = null;
        }
        this.no_userid_count = in.readInt();
        this.group_verified = in.readInt();
        this.group_member_nick = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild groups from parcels, so it must
     * stay public, static and keep this name.
     */
    public static final Creator<ChatGroup> CREATOR = new Creator<ChatGroup>() {
        public ChatGroup createFromParcel(Parcel source) {
            return new ChatGroup(source);
        }

        public ChatGroup[] newArray(int size) {
            return new ChatGroup[size];
        }
    };

    public static final int GROUP_TYPE_NORMAL = 0;      // 普通群
    public static final int GROUP_TYPE_DAILY = 1;       // 长期群
    public static final int GROUP_TYPE_ROUTE_TEMP = 2;  // 路线临时群
    public static final int GROUP_TYPE_NEAR_BY = 3;     // 附近群


    /**
     * Gson fills this field from the JSON key group_is_v; isVerified treats only 1 as verified, so
     * 0 or any other value reads false.
     */
    @com.google.gson.annotations.SerializedName(value = "group_is_v")
    private int group_verified;
    public boolean isVerified() {
        return getGroup_verified() == 1;
    }
    public int getGroup_verified() {
        return group_verified;
    }
    public void setGroup_verified(int group_verified) {
        this.group_verified = group_verified;
    }

    public static final int HOT_GROUP_TITLE_ID = -101;   // 热门群组标题ID
    public static final int NEAR_GROUP_TITLE_ID = -102;  // 附近群组标题ID

    public static final int AUTH_NORMAL = 0;    // 普通聊天
    public static final int AUTH_VERIFY = 1;    // 实名制聊天

}
