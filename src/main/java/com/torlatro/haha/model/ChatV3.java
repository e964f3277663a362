/*
 * Models one chat-list entry that is stored through ORMLite and passed between Android components
 * as a Parcelable. The JSON constructor first decides whether the entry should exist at all and
 * marks rejected ones with own_user_id -2. Otherwise it fills the fields, derives pinning through
 * setSort_idByBizType and ownership through setOwn_user_idByBiztype, and builds the preview text
 * from an embedded message. Both helpers read the logged-in state from SharedPrefs, so their
 * results depend on the session at call time. equalsChat matches entries by type and owner, and
 * copy overwrites every instance field from another entry.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.util.DateUtils;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.SharedPrefs;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatV3 implements Parcelable {

    private static final String TAG = "ChatV3";
    /**
     * Database-generated key that stays null until the row is saved; that is why it is a boxed
     * Integer and why the parcel writes a presence byte before it.
     */
    @DatabaseField(generatedId = true) private Integer _id;
    @DatabaseField private int msg_biz_type;
    @DatabaseField private String title;
    @DatabaseField(dataType = DataType.DATE) private Date time;
    @DatabaseField private String distance;
    @DatabaseField private String desc;
    @DatabaseField private int unread_num;
    @DatabaseField private int user_id;
    @DatabaseField private int group_id;
    @DatabaseField private String avatar; // 头像
    @DatabaseField private String data;// 消息的extradata 比如 图片的url等
    @DatabaseField private int dirty;
    @DatabaseField private int sort_id;// 置顶等事件排序 大于0为置顶 -1为浏览记录
    @DatabaseField private long sort_time;// 置顶排序  根据置顶时间排序
    /**
     * The column default is 1, but a Java instance from the no-arg constructor starts at 0 until
     * it is set; the JSON constructor sets 1 on its normal path.
     */
    @DatabaseField(defaultValue = "1") private int show_message;
    @DatabaseField private int group_type;
    /**
     * The column default is -1, while a new Java instance starts at 0 until setLast_msg_id or copy
     * assigns it.
     */
    @DatabaseField(defaultValue = "-1") private int last_msg_id;
    @DatabaseField private int last_msg_msgid;
    /**
     * Set to -1 when the entry is not tied to a user (biz types 1, 3 or 4, or no login), to the
     * logged-in user's id otherwise, and to -2 when the JSON constructor rejects the entry.
     */
    @DatabaseField private int own_user_id;
    /**
     * Gson maps this field from the "group_is_v" key; the JSON constructor reads the same key by
     * hand.
     */
    @SerializedName("group_is_v") @DatabaseField private int group_verified;

    @DatabaseField private int last_msg_sender_id; // 最后一条消息的发送是谁
    @DatabaseField private int last_msg_send_status; // 发送状态
    /**
     * Not a database column, so it is absent after a reload from the database; the JSON
     * constructor fills it only when the parsed message has a sender other than -1.
     */
    private MsgV3 msg;

    /**
     * Values for sort_id. DUTY_TOP is used for biz type 2, NEAR_TOP for type 1 and TOP for types
     * 5, 6 and 10, each only when the entry is pinned.
     */
    public static final int SORT_TYPE_DUTY_TOP = 1;
    public static final int SORT_TYPE_NEAR_TOP = 2;
    public static final int SORT_TYPE_TOP = 3;// 置顶消息
    public static final int SORT_TYPE_NORMAL = 0;// 默认消息
    public static final int SORT_TYPE_BROWSE = -1;//浏览过的

    /**
     * ORMLite needs this to instantiate rows before it fills the annotated fields.
     */
    public ChatV3() {
    }

    /**
     * Throws JSONException only when jsonStr is not a JSON object; missing keys fall back to the
     * optInt and optString defaults of 0 and "".
     */
    public ChatV3(String jsonStr) throws JSONException {
        JSONObject jo = new JSONObject(jsonStr);

        Logger.logWarn(TAG, "chat json"+jsonStr);

        // Type 0, and types 5 to 9 when nobody is logged in, give a rejected entry: own_user_id
        // -2, with every other field left at its Java default, including msg_biz_type 0.
        int bizType = jo.optInt("msg_biz_type");
        if (bizType == 0)
            this.own_user_id = -2;
        else if ((bizType == 5
                || bizType == 6
                || bizType == 7
                || bizType == 8
                || bizType == 9) && !SharedPrefs.OwnUserConfig.isLoggedIn()) {
            // 未登录时这些类型的会话不属于任何用户
            this.own_user_id = -2;
        } else {
            this.msg_biz_type = bizType;
            // group_member_top arrives as a string. An empty or non-numeric value makes parseInt
            // throw and counts as unpinned. Example: "1" with type 5 gives sort_id 3 and sort_time
            // equal to the parsed top time in milliseconds, while "" gives sort_id 0 and sort_time
            // 0.
            String sort_top = jo.optString("group_member_top");
            String sort_top_time = jo.optString("group_member_top_time");
            int sortTop;
            try {
                sortTop = Integer.parseInt(sort_top);
            }catch (NumberFormatException nfe){
                nfe.printStackTrace();
                sortTop=0;
            }
            setSort_idByBizType(this.msg_biz_type, sortTop, sort_top_time);
            // Sets own_user_id before the user and group checks below, which can still overwrite
            // it with -2.
            setOwn_user_idByBiztype(this.msg_biz_type);
            this.show_message = 1;
            this.title = jo.optString("title");
            if (!TextUtils.isEmpty(jo.optString("time")))
                this.time = DateUtils.parseDate(jo.optString("time"));
            this.distance = jo.optString("distance");

            this.unread_num = jo.optInt("unread_num");
            this.user_id = jo.optInt("user_id");
            // A type-6 chat without a user_id is rejected; group_id and every later field then
            // stay unset.
            if (bizType == 6 && user_id == 0)
                this.own_user_id = -2;
            else {
                this.group_id = jo.optInt("group_id");
                // 孤儿会话直接不创建
                if (bizType == 5 && group_id == 0)
                    this.own_user_id = -2;
                else {
                    this.avatar = jo.optString("avatar");

                    group_type = jo.optInt("group_type");
                    //认证信息
                    group_verified = jo.optInt("group_is_v");
                    // A freshly parsed entry starts with dirty 0.
                    dirty = 0;
                    this.desc = "";
                    // Only type 4 stores a "url" value, which goes into data.
                    if (msg_biz_type == 4)
                        this.data = jo.optString("url");
                    try {
                        // bar_msg_deleted must parse to 0 before any preview is set. If it is
                        // absent or non-numeric, parseInt throws, the catch skips the block and
                        // desc stays "".
                        String isDeleted = jo.optString("bar_msg_deleted");
                        if (Integer.parseInt(isDeleted)==0){
                            this.desc = jo.optString("desc");
                            // A desc sent by the server wins; only an empty one leads to building
                            // the preview from the nested "msg" object.
                            if (TextUtils.isEmpty(desc)) {
                                JSONObject nextLevel = jo.optJSONObject("msg");
                                if (nextLevel != null) {

                                    MsgV3 msg = new MsgV3(nextLevel,getMsg_biz_type());
                                    // A sender of -1 leaves desc empty and msg unset. The
                                    // last-message id, sender and status below are still copied
                                    // from the parsed message in either case.
                                    if(msg.getMsg_from()!=-1){
                                        desc = ChatUtils.getMsgDesc(msg);
                                        setMsg(msg);
                                    }
                                    this.last_msg_msgid =msg.getMsg_id();
                                    this.last_msg_sender_id =msg.getMsg_from();
                                    this.last_msg_send_status = msg.getMsg_status();
                                }
                            }
                        }
                    }catch(NumberFormatException nfe){
                        nfe.printStackTrace();
                    }
                }
            }
        }


    }

    /**
     * Overwrites every instance field with the other entry's values, _id included, so the receiver
     * then points at the same database row. msg is shared by reference.
     */
    public void copy(ChatV3 chat) {
        this._id = chat._id;
        this.msg_biz_type = chat.msg_biz_type;
        this.title = chat.title;
        this.time = chat.time;
        this.distance = chat.distance;
        this.desc = chat.desc;
        this.unread_num = chat.unread_num;
        this.user_id = chat.user_id;
        this.group_id = chat.group_id;
        this.data = chat.data;
        this.avatar = chat.avatar;
        this.dirty = chat.dirty;
        this.sort_id = chat.sort_id;
        this.sort_time = chat.sort_time;
        this.show_message = chat.show_message;
        this.group_type = chat.group_type;
        this.last_msg_id = chat.last_msg_id;
        this.last_msg_msgid = chat.last_msg_msgid;
        this.own_user_id = chat.own_user_id;
        this.group_verified = chat.group_verified;
        this.last_msg_sender_id = chat.last_msg_sender_id;
        this.last_msg_send_status = chat.last_msg_send_status;
        this.setMsg(chat.getMsg());
    }


    public String getAvatar() {
        return avatar;
    }

    public String getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public int getDirty() {
        return dirty;
    }

    public String getDistance() {
        return distance;
    }

    public int getGroup_id() {
        return group_id;
    }

    public int getGroup_type() {
        return group_type;
    }

    public int getGroup_verified() {
        return group_verified;
    }

    public int getLast_msg_msgid() {
        return last_msg_msgid;
    }

    public int getMsg_biz_type() {
        return msg_biz_type;
    }

    public int getOwn_user_id() {
        return own_user_id;
    }

    public int getShow_message() {
        return show_message;
    }

    public int getSort_id() {
        return sort_id;
    }

    public long getSort_time() {
        return sort_time;
    }

    public Date getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getUnread_num() {
        return unread_num;
    }

    public int getUser_id() {
        return user_id;
    }

    public Integer get_id() {
        return _id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDirty(int dirty) {
        this.dirty = dirty;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setGroup_type(int group_type) {
        this.group_type = group_type;
    }

    public void setGroup_verified(int group_verified) {
        this.group_verified = group_verified;
    }

    public void setLast_msg_id(int last_msg_id) {
        this.last_msg_id = last_msg_id;
    }

    public void setLast_msg_msgid(int last_msg_msgid) {
        this.last_msg_msgid = last_msg_msgid;
    }

    /**
     * Changing the type also recomputes ownership and clears pinning. Types 1, 2 and 4 to 11 get
     * sort_id 0 and sort_time 0, type 3 gets -1, and types outside 1 to 11 keep their current sort
     * values.
     */
    public void setMsg_biz_type(int msg_biz_type) {
        this.msg_biz_type = msg_biz_type;
        setOwn_user_idByBiztype(msg_biz_type);
        setSort_idByBizType(msg_biz_type, 0, "");
    }

    public void setOwn_user_id(int own_user_id) {
        this.own_user_id = own_user_id;
    }

    public void setShow_message(int show_message) {
        this.show_message = show_message;
    }

    public void setSort_id(int sort_id) {
        this.sort_id = sort_id;
    }

    public void setSort_time(long sort_time) {
        this.sort_time = sort_time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnread_num(int unread_num) {
        this.unread_num = unread_num;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    /**
     * Pinning applies only when top is exactly 1, and only for types 1, 2, 5, 6 and 10; sort_time
     * is then the epoch milliseconds of timeString as parsed by DateUtils. Types outside 1 to 11
     * leave both sort fields unchanged.
     */
    public void setSort_idByBizType(int bizType, int top, String timeString) {
        switch (bizType) {
            case 1:
                this.sort_id = (top == 1) ? SORT_TYPE_NEAR_TOP : SORT_TYPE_NORMAL;
                this.sort_time = (top == 1) ? DateUtils.parseDate(timeString).getTime() : 0;
                break;
            case 2:
                this.sort_id = (top == 1) ? SORT_TYPE_DUTY_TOP : SORT_TYPE_NORMAL;
                this.sort_time = (top == 1) ? DateUtils.parseDate(timeString).getTime() : 0;
                break;
            case 3:
                this.sort_id = SORT_TYPE_BROWSE;
                this.sort_time = 0;
                break;
            case 4:
            case 7:
            case 8:
            case 9:
            case 11:
                this.sort_id = SORT_TYPE_NORMAL;
                this.sort_time = 0;
                break;
            case 5:
            case 6:
            case 10:
                this.sort_id = (top == 1) ? SORT_TYPE_TOP : SORT_TYPE_NORMAL;
                this.sort_time = (top == 1) ? DateUtils.parseDate(timeString).getTime() : 0;
                break;
        }

    }

    /**
     * Types 1, 3 and 4 never belong to a user and get -1. Every other type belongs to the
     * logged-in user's id, or gets -1 when nobody is logged in.
     */
    public void setOwn_user_idByBiztype(int bizType) {
        switch (bizType) {
            case 1:
            case 3:
            case 4:
                this.own_user_id = -1;
                break;

            default:
                if (SharedPrefs.OwnUserConfig.isLoggedIn())
                    this.own_user_id = SharedPrefs.OwnUserConfig.getId();
                else
                    this.own_user_id = -1;
                break;
        }
    }

    /**
     * Entries match when biz type and owner are equal. Type 6 also needs equal user_id, and type 5
     * needs equal group_id. Example: two type-4 entries with the same owner always match, whatever
     * their other fields, while two type-6 entries with user_id 7 and 8 do not.
     */
    public boolean equalsChat(ChatV3 chat) {

        return chat != null
                && chat.getMsg_biz_type() == this.msg_biz_type
                && chat.getOwn_user_id() == this.own_user_id
                && ((chat.getMsg_biz_type() == 6) ? chat.getUser_id() == this.user_id
                : ((chat.getMsg_biz_type() == 5) ? chat.getGroup_id() == this.group_id : true));

    }

    @Override
    public String toString() {
        return "ChatV3{" +
                "dirty=" + dirty +
                ", _id=" + _id +
                ", msg_biz_type=" + msg_biz_type +
                ", title='" + title + '\'' +
                ", time=" + time +
                ", distance='" + distance + '\'' +
                ", desc='" + desc + '\'' +
                ", unread_num=" + unread_num +
                ", user_id=" + user_id +
                ", group_id=" + group_id +
                ", avatar='" + avatar + '\'' +
                ", data='" + data + '\'' +
                ", sort_id='" + sort_id + '\'' +
                ", sort_time='" + sort_time + '\'' +
                ", show_message='" + show_message + '\'' +
                ", group_type='" + group_type + '\'' +
                ", last_msg_id='" + last_msg_id + '\'' +
                ", last_msg_msgid='" + last_msg_msgid + '\'' +
                ", own_user_id='" + own_user_id + '\'' +
                ", last_msg_sender_id='" + last_msg_sender_id + '\'' +
                ", last_msg_send_status='" + last_msg_send_status + '\'' +
                '}';
    }

    public int getLast_msg_send_status() {
        return last_msg_send_status;
    }

    public void setLast_msg_send_status(int last_msg_send_status) {
        this.last_msg_send_status = last_msg_send_status;
    }

    public MsgV3 getMsg() {
        return msg;
    }

    public void setMsg(MsgV3 msg) {
        this.msg = msg;
    }

    public int getLast_msg_sender_id() {
        return last_msg_sender_id;
    }

    public void setLast_msg_sender_id(int last_msg_sender_id) {
        this.last_msg_sender_id = last_msg_sender_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A leading byte of 0 or 1 records whether _id is present; the Parcel constructor reads it
        // first to learn whether an int follows.
        if (this._id == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this._id);
        }
        // The write order below must match the reads in the Parcel constructor field for field, so
        // a new field goes at the same position in both.
        dest.writeInt(this.msg_biz_type);
        dest.writeString(this.title);
        // The Date is written as a Serializable, so a null time survives the round trip as null.
        dest.writeSerializable(this.time);
        dest.writeString(this.distance);
        dest.writeString(this.desc);
        dest.writeInt(this.unread_num);
        dest.writeInt(this.user_id);
        dest.writeInt(this.group_id);
        dest.writeString(this.avatar);
        dest.writeInt(this.dirty);
        dest.writeString(this.data);
        dest.writeInt(this.sort_id);
        dest.writeLong(this.sort_time);
        dest.writeInt(this.show_message);
        dest.writeInt(this.group_type);
        dest.writeInt(this.last_msg_id);
        dest.writeInt(this.last_msg_msgid);
        dest.writeInt(this.own_user_id);
        dest.writeInt(this.group_verified);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected ChatV3(Parcel in) {
        this._id = in.readByte() == 0 ? null : Integer.valueOf(in.readInt());
        this.msg_biz_type = in.readInt();
        this.title = in.readString();
        this.time = (Date) in.readSerializable();
        this.distance = in.readString();
        this.desc = in.readString();
        this.unread_num = in.readInt();
        this.user_id = in.readInt();
        this.group_id = in.readInt();
        this.avatar = in.readString();
        this.dirty = in.readInt();
        this.data = in.readString();
        this.sort_id = in.readInt();
        this.sort_time = in.readLong();
        this.show_message = in.readInt();
        this.group_type = in.readInt();
        this.last_msg_id = in.readInt();
        this.last_msg_msgid = in.readInt();
        this.own_user_id = in.readInt();
        this.group_verified = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ChatV3> CREATOR = new Creator<ChatV3>() {
        @Override
        public ChatV3 createFromParcel(Parcel source) {
            return new ChatV3(source);
        }

        @Override
        public ChatV3[] newArray(int size) {
            return new ChatV3[size];
        }
    };
}
