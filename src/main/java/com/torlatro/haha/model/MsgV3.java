/*
 * Holds one chat message as an ORMLite-mapped row that can also be passed between Android
 * components as a Parcelable. Instances come from three paths: the no-argument constructor, the
 * JSON constructor, and the Parcel constructor. The JSON constructor decodes a message object and
 * its nested about JSON into route, quote, trade and verification fields. The Parcel constructor
 * reads back exactly what writeToParcel wrote. copy and the UserBaseInfo bridge move data between
 * objects, while equals and hashCode key a message on its business type plus its message id or
 * local row id.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.torlatro.haha.util.DateUtils;
import com.torlatro.haha.util.SharedPrefs;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields marked with DatabaseField become ORMLite columns. msgActions, unalarm and resendTimes
 * carry no annotation, so they live only in memory. Of those three, only unalarm and resendTimes
 * are carried through a Parcel and by copy.
 */
public class MsgV3 implements Parcelable {
    // 自增长主键
    @DatabaseField(generatedId = true)
    private Integer _id;
    /**
     * Message id read from the JSON key msg_id. equals treats a nonzero value as the message's
     * identity, while 0 makes it fall back to comparing _id.
     */
    @DatabaseField
    private int msg_id;
    // 业务类型
    @DatabaseField
    private int msg_biz_type;
    // 本地会话ID
    @DatabaseField
    private int chat_id;
    // 本地发送者
    @DatabaseField
    private int msg_from;
    // 本地接收者
    @DatabaseField
    private int msg_to;
    // 消息方向
    @DatabaseField
    private int msg_sendorreceive;
    // 消息接收类型
    @DatabaseField
    private int receive_type;
    // 消息类型
    @DatabaseField
    private int content_type;
    // 消息内容
    @DatabaseField
    private String msg_content;
    // 消息状态
    @DatabaseField
    private int msg_status;
    /**
     * msg_url and msg_property are taken as-is from the JSON keys of the same names. optString
     * gives an empty string rather than null when such a key is absent.
     */
    @DatabaseField
    private String msg_url;
    @DatabaseField
    private String msg_property;
    /**
     * Epoch milliseconds parsed from the msg_time string. It stays 0 when that string is missing
     * or empty.
     */
    @DatabaseField
    private long msg_time;
    // 发消息人的用户ID
    @DatabaseField
    private int user_id;
    // 发消息人的昵称
    @DatabaseField
    private String user_nick;
    // 发消息人的头像
    @DatabaseField
    private String user_avatar;
    // 发消息人的性别
    @DatabaseField
    private int sex;
    // 发消息人的驾驶认证信息
    @DatabaseField
    private int user_driver_verify;

    /**
     * The JSON constructor sets sync to 1 and dirty to 0 for messages that pass its visibility
     * check. isSync compares sync with 1.
     */
    @DatabaseField
    private int sync;

    @DatabaseField
    private int dirty;

    @DatabaseField
    private String action;

    /**
     * Coordinates come from optDouble, which yields NaN rather than 0 when the key is missing, so
     * an absent location shows up as NaN here.
     */
    @DatabaseField
    private double msg_lng;
    @DatabaseField
    private double msg_lat;
    /**
     * The JSON constructor sets this to an empty string once past the visibility check. Any other
     * value arrives through setMsg_distance, copy or a Parcel.
     */
    @DatabaseField
    private String msg_distance;

    /**
     * Subtype read from the JSON key type. Together with content_type, it selects which keys of
     * the about object fill verify_status.
     */
    @DatabaseField
    private int system_type;
    /**
     * Holds the raw about text whenever the JSON carried a non-empty one, even if that text then
     * fails to parse. The JSON constructor leaves data2 and data3 untouched.
     */
    @DatabaseField
    private String data1;
    @DatabaseField
    private String data2;
    @DatabaseField
    private String data3;

    /**
     * The JSON constructor sets need_verify to 1 only when it finds a status of exactly 0. For
     * unmapped subtypes of content types 11 and 12 it sets verify_status to -1; for other content
     * types verify_status stays 0.
     */
    @DatabaseField
    private int need_verify;
    @DatabaseField
    private int verify_status;

    /**
     * Not persisted, not parceled and not touched by copy, so it is null after unparcelling until
     * setMsgActions is called.
     */
    private List<MsgAction> msgActions;



    @DatabaseField
    private int msg_host_id;

    /**
     * Route ids come from the about object. The generic branch parses them with Integer.parseInt,
     * while content type 11 reads only the passenger route id, using optInt.
     */
    @DatabaseField
    private int msg_route_id;

    @DatabaseField
    private int msg_passager_route_id;

    /**
     * route_delete, route_status and seat are filled together from either the passenger_route_*
     * keys or the route_* keys of the about object. The passenger keys win when
     * passenger_route_delete is present.
     */
    @DatabaseField
    private int route_delete;

    @DatabaseField
    private int route_status;

    /**
     * The column default is 0 in the table definition, matching the Java default.
     */
    @DatabaseField(defaultValue = "0")
    private int audio_unread;

    @DatabaseField
    private int seat;
    
    /**
     * Set to the current wall-clock milliseconds during JSON decoding, before the visibility
     * check, so even a message marked invisible carries it.
     */
    @DatabaseField
    private long lastcommandmodifytime;
    
    @DatabaseField
    private String im_packet_id;
    
    /**
     * The JSON constructor fills quote_id and trade_id only for content type 11, accepting either
     * string or numeric values in the about object.
     */
    @DatabaseField
    private int quote_id;
    
    @DatabaseField
    private int trade_id;
    
    // 防骚扰标
    private int unalarm = 0;
    
    /**
     * Set to 1 by the JSON constructor for content types 22, 23, 26 and 27; otherwise it stays 0
     * unless set later.
     */
    @DatabaseField
    private int isRepost;
    
    /**
     * Read from the JSON key host_user_id, alongside msg_host_id.
     */
    @DatabaseField
    private int host_user_id;

    /**
     * The JSON constructor does not set the four send_* timestamps. They change only through their
     * setters, copy or a Parcel.
     */
    @DatabaseField
    private long send_start_datetime;

    @DatabaseField
    private long send_end_datetime;

    @DatabaseField
    private long send_deliver_datetime;

    @DatabaseField
    private long send_read_datetime;
    
    /**
     * Counter bumped by addResendTimes. It is not a database column, so an object ORMLite builds
     * from a row starts again at 0.
     */
    private int resendTimes;
    
    /**
     * Route start times are kept as the strings found in the about object, not parsed into epoch
     * values like msg_time.
     */
    @DatabaseField
    private String msg_route_start_time;
    
    @DatabaseField
    private String msg_passager_route_start_time;
    
    /**
     * Persisted and parceled, starting at 0. Only setDismiss_flag, copy or a Parcel change it.
     */
    @DatabaseField
    private int dismiss_flag = 0;

    /**
     * Android reads this static CREATOR field to rebuild MsgV3 instances and arrays from a Parcel.
     */
    public static final Creator<MsgV3> CREATOR = new MsgV3Closure();

    /**
     * ORMLite needs a no-argument constructor to create objects for the rows it reads.
     */
    public MsgV3() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a read on one side but not the other shifts every later field. The leading byte says whether
     * an _id int follows, so a null _id survives the round trip.
     */
    public MsgV3(Parcel in) {
        byte has_id = in.readByte();
        if (has_id != 0) {
            _id = in.readInt();
        } else {
            _id = null;
        }
        msg_id = in.readInt();
        msg_biz_type = in.readInt();
        chat_id = in.readInt();
        msg_from = in.readInt();
        msg_to = in.readInt();
        msg_sendorreceive = in.readInt();
        receive_type = in.readInt();
        content_type = in.readInt();
        msg_content = in.readString();
        msg_status = in.readInt();
        msg_url = in.readString();
        msg_property = in.readString();
        msg_time = in.readLong();
        user_id = in.readInt();
        user_nick = in.readString();
        user_avatar = in.readString();
        sex = in.readInt();
        user_driver_verify = in.readInt();
        sync = in.readInt();
        dirty = in.readInt();
        action = in.readString();

        msg_lng = in.readDouble();
        msg_lat = in.readDouble();
        msg_distance = in.readString();

        system_type = in.readInt();
        data1 = in.readString();
        data2 = in.readString();
        data3 = in.readString();

        need_verify = in.readInt();
        verify_status = in.readInt();
        msg_host_id = in.readInt();
        msg_route_id = in.readInt();
        msg_passager_route_id = in.readInt();
        route_delete = in.readInt();
        route_status = in.readInt();
        audio_unread = in.readInt();
        seat = in.readInt();
        
        lastcommandmodifytime = in.readLong();
        im_packet_id = in.readString();
        quote_id = in.readInt();
        trade_id = in.readInt();
        unalarm = in.readInt();
        isRepost = in.readInt();
        host_user_id = in.readInt();
        send_start_datetime = in.readLong();
        send_end_datetime = in.readLong();
        send_deliver_datetime = in.readLong();
        send_read_datetime = in.readLong();
        resendTimes = in.readInt();
        msg_route_start_time = in.readString();
        
        msg_passager_route_start_time = in.readString();
        dismiss_flag = in.readInt();
    }

    /**
     * Decodes one message object for the given business type. The opt* lookups return 0, an empty
     * string or NaN for missing keys instead of throwing. Parse failures inside the about object
     * are caught per block, except for the Integer.parseInt calls of the content type 11 branch.
     */
    public MsgV3(JSONObject json, int biz_type) {
        // baseinfo
        msg_id = json.optInt("msg_id");
        // 使用当前时刻的时间戳(毫秒)作为标识
        lastcommandmodifytime = System.currentTimeMillis();

        msg_from = json.optInt("msg_sender_id");
        msg_to = json.optInt("msg_receiver_id");

        // The own user id decides direction: the sender side gets msg_sendorreceive 2 and the
        // receiver side gets 1, and each side checks its own visibility flag. For example, with
        // own id 100 and msg_sender_id 100, msg_from_visible "0" sets msg_from to -1 and returns
        // with every later field at its default.
        if (SharedPrefs.OwnUserConfig.getId() == msg_from) {// 自己是发送方
            // A missing key does not equal "0", so the message stays visible.
            String f_visible = json.optString("msg_from_visible");
            if (f_visible.equals("0")) {
                msg_from = -1;// 标记为不可见,立即返回不需要继续构造
                return;
            }
            msg_sendorreceive = 2;
        } else {
            msg_sendorreceive = 1;
            String f_visible = json.optString("msg_to_visible");
            if (f_visible.equals("0")) {
                msg_from = -1;// 标记为不可见,立即返回不需要继续构造
                return;
            }
        }

        receive_type = json.optInt("msg_receive_type");
        content_type = json.optInt("msg_content_type");
		if (content_type==22||content_type==23||content_type==26||
				content_type==27) {
			isRepost = 1;
		}
		msg_biz_type = biz_type;
        msg_content = json.optString("msg");
        msg_status = json.optInt("msg_status");
        msg_url = json.optString("msg_url");
        msg_property = json.optString("msg_property");

        msg_lng = json.optDouble("msg_lng");
        msg_lat = json.optDouble("msg_lat");
        msg_distance = "";
        String msg_timeStr = json.optString("msg_time");
        if (!TextUtils.isEmpty(msg_timeStr)) {
            msg_time = DateUtils.parseDate(msg_timeStr).getTime();
        }

        // Sender info
        user_id = json.optInt("user_id");
        user_nick = json.optString("user_nick");
        sex = json.optInt("user_sex");
        user_avatar = json.optString("user_avatar");
        user_driver_verify = json.optInt("user_driver_verify");

        dirty = 0;
        sync = 1;

        system_type = json.optInt("type");

        msg_host_id = json.optInt("msg_host_id");
        host_user_id = json.optInt("host_user_id");

        // A missing or empty about ends decoding here, leaving the route, quote, trade and
        // verification fields at their defaults.
        String about = json.optString("about");
        if (!TextUtils.isEmpty(about)) {
            data1 = about;
        } else {
            return;
        }

        JSONObject aboutJson = null;
        // Text that is not a JSON object is ignored here. data1 still holds it, and the method
        // returns at the null check below.
        try {
            aboutJson = new JSONObject(about);
        } catch (JSONException e) {

        }
        if (null == aboutJson) {
            return;
        }
        // 群验证消息
        if (content_type == 12) {
            // Subtypes 33 and 35 read group_verify_status, 34 reads group_verify_accept, and any
            // other subtype gets -1 so it never asks for verification. optInt returns 0 for a
            // missing key, so for subtypes 33 to 35 an absent status also sets need_verify to 1.
            switch (system_type) {
                case 33:
                    verify_status = aboutJson.optInt("group_verify_status");
                    break;
                case 34:
                    verify_status = aboutJson.optInt("group_verify_accept");
                    break;
                case 35:
                    verify_status = aboutJson.optInt("group_verify_status");
                    break;
                default:
                    verify_status = -1;
                    break;
            }
            if (verify_status == 0) {
                need_verify = 1;
            }
        } else if (content_type == 11) {
            // isNull is true both for a missing key and for a JSON null. optString turns a number
            // such as 57 into "57" before parseInt. Text that is not an integer throws
            // NumberFormatException out of the constructor, since this branch has no catch.
            if (!aboutJson.isNull("trade_id")) {
                trade_id = Integer.parseInt(aboutJson.optString("trade_id"));
            }

            if (!aboutJson.isNull("quote_id")) {
                quote_id = Integer.parseInt(aboutJson.optString("quote_id"));
            }
            
            if (!aboutJson.isNull("passenger_route_id")) {
            	msg_passager_route_id = aboutJson.optInt("passenger_route_id");
            }

            // Subtypes 36 and 37 read quote_status, 50 and 51 read trade_status, and others get
            // -1. Example: subtype 50 with about {"trade_status":0} gives verify_status 0 and
            // need_verify 1, while trade_status 2 leaves need_verify at 0.
            switch (system_type) {
                case 36:
                case 37:
                    verify_status = aboutJson.optInt("quote_status");
                    break;
                case 50:
                case 51:
                    verify_status = aboutJson.optInt("trade_status");
                    break;
                default:
                    verify_status = -1;
                    break;
            }
            if (verify_status == 0) {
                need_verify = 1;
            }

        } else {
            // One catch covers all four reads. A non-integer passenger_route_id therefore also
            // skips route_id and both start times, while fields assigned before the failure keep
            // their values.
            try {
                if (!aboutJson.isNull("passenger_route_id")) {
                    msg_passager_route_id = Integer.parseInt(aboutJson
                            .optString("passenger_route_id"));
                }

                if (!aboutJson.isNull("route_id")) {
                    msg_route_id = Integer.parseInt(aboutJson
                            .optString("route_id"));
                }
                if (!aboutJson.isNull("route_start_time")) {
                    msg_route_start_time = aboutJson
                            .optString("route_start_time");
                }

                if (!aboutJson.isNull("passenger_route_time")) {
                    msg_passager_route_start_time = aboutJson
                            .optString("passenger_route_time");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // getInt throws JSONException when a key is missing or not numeric. Because the
            // assignments run in order, a missing route_status leaves route_delete set while
            // route_status and seat stay 0.
            try {
                if (!aboutJson.isNull("passenger_route_delete")) {
                    route_delete = aboutJson.getInt("passenger_route_delete");
                    route_status = aboutJson.getInt("passenger_route_status");
                    seat = aboutJson.getInt("passenger_route_seats");
                } else if (!aboutJson.isNull("route_delete")){
                    route_delete = aboutJson.getInt("route_delete");
                    route_status = aboutJson.getInt("route_status");
                    seat = aboutJson.getInt("route_seats_available");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
	 * 重发次数加1
	 */
	public void addResendTimes() {
		// Also kept by copy and written to the Parcel; nothing here caps the count.
		resendTimes += 1;
	}

    /**
     * 拷贝普通数据（不拷贝列表为msgActions)
     */
    public void copy(MsgV3 msg) {
        // Copies _id too, so the target takes the source's database identity and equals between
        // the two then returns true. Strings and other references are shared rather than cloned,
        // and the target's own msgActions is left as it was.
        this._id = msg._id;
        msg_id = msg.msg_id;
        msg_biz_type = msg.msg_biz_type;
        chat_id = msg.chat_id;
        msg_from = msg.msg_from;
        msg_to = msg.msg_to;
        msg_sendorreceive = msg.msg_sendorreceive;
        receive_type = msg.receive_type;
        content_type = msg.content_type;
        msg_content = msg.msg_content;
        msg_status = msg.msg_status;
        msg_url = msg.msg_url;
        msg_property = msg.msg_property;
        msg_time = msg.msg_time;
        user_id = msg.user_id;
        user_nick = msg.user_nick;
        user_avatar = msg.user_avatar;
        sex = msg.sex;
        user_driver_verify = msg.user_driver_verify;
        sync = msg.sync;
        dirty = msg.dirty;
        action = msg.action;

        msg_lng = msg.msg_lng;
        msg_lat = msg.msg_lat;
        msg_distance = msg.msg_distance;

        system_type = msg.system_type;
        data1 = msg.data1;
        data2 = msg.data2;
        data3 = msg.data3;

        need_verify = msg.need_verify;
        verify_status = msg.verify_status;
        msg_host_id = msg.msg_host_id;
        msg_route_id = msg.msg_route_id;
        msg_passager_route_id = msg.msg_passager_route_id;
        route_delete = msg.route_delete;
        route_status = msg.route_status;
        audio_unread = msg.audio_unread;
        seat = msg.seat;
        
        lastcommandmodifytime = msg.lastcommandmodifytime;
        im_packet_id = msg.im_packet_id;
        quote_id = msg.quote_id;
        trade_id = msg.trade_id;
        unalarm = msg.unalarm;
        isRepost = msg.isRepost;
        host_user_id = msg.host_user_id;
        send_start_datetime = msg.send_start_datetime;
        send_end_datetime = msg.send_end_datetime;
        send_deliver_datetime = msg.send_deliver_datetime;
        send_read_datetime = msg.send_read_datetime;
        resendTimes = msg.resendTimes;
        msg_route_start_time = msg.msg_route_start_time;
        msg_passager_route_start_time = msg.msg_passager_route_start_time;
        dismiss_flag = msg.dismiss_flag;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        MsgV3 msgV3 = (MsgV3) o;

        // Messages of different business types are never equal, whatever their ids.
        if (msg_biz_type != msgV3.msg_biz_type)
            return false;
        // Returns false only when both identity tests fail. The msg_id test fails if this msg_id
        // is 0 or differs; the _id test fails if the _id values differ, with two null values
        // counting as equal. Example: same business type, msg_id 0 on both, _id 5 and 5 gives
        // true; msg_id 7 and 7 with _id 3 and 9 also gives true.
        if ((msg_id == 0 || msg_id != msgV3.getMsg_id())
                && (_id != null ? !_id.equals(msgV3._id) : msgV3._id != null))
            return false;

        return true;
    }

    public String getAction() {
        return action;
    }

    public int getAudio_unread() {
        return audio_unread;
    }

    public int getChat_id() {
        return chat_id;
    }

    public int getContent_type() {
        return content_type;
    }

    public String getData1() {
        return data1;
    }

    public String getData2() {
        return data2;
    }

    public String getData3() {
        return data3;
    }

    public int getDirty() {
        return dirty;
    }

    public int getDismiss_flag() {
        return dismiss_flag;
    }

    public int getHost_user_id() {
        return host_user_id;
    }

    public String getIm_packet_id() {
        return im_packet_id;
    }

    public int getIsRepost() {
        return isRepost;
    }

    public long getLastcommandmodifytime() {
        return lastcommandmodifytime;
    }

    public List<MsgAction> getMsgActions() {
        return msgActions;
    }

    public int getMsg_biz_type() {
        return msg_biz_type;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public String getMsg_distance() {
        return msg_distance;
    }

    public int getMsg_from() {
        return msg_from;
    }

    public int getMsg_host_id() {
        return msg_host_id;
    }

    public int getMsg_id() {
        return msg_id;
    }

    public double getMsg_lat() {
        return msg_lat;
    }

    public double getMsg_lng() {
        return msg_lng;
    }

    public int getMsg_passager_route_id() {
        return msg_passager_route_id;
    }

    public String getMsg_passager_route_start_time() {
        return msg_passager_route_start_time;
    }

    public String getMsg_property() {
        return msg_property;
    }

    public int getMsg_route_id() {
        return msg_route_id;
    }

    public String getMsg_route_start_time() {
        return msg_route_start_time;
    }

    public int getMsg_sendorreceive() {
        return msg_sendorreceive;
    }

    public int getMsg_status() {
        return msg_status;
    }

    public long getMsg_time() {
        return msg_time;
    }

    public int getMsg_to() {
        return msg_to;
    }

    public String getMsg_url() {
        return msg_url;
    }

    public int getNeed_verify() {
        return need_verify;
    }

    public int getQuote_id() {
        return quote_id;
    }

    public int getReceive_type() {
        return receive_type;
    }

    public int getResendTimes() {
        return resendTimes;
    }

    public int getRoute_delete() {
        return route_delete;
    }

    public int getRoute_status() {
        return route_status;
    }

    public int getSeat() {
        return seat;
    }

    public long getSend_deliver_datetime() {
        return send_deliver_datetime;
    }

    public long getSend_end_datetime() {
        return send_end_datetime;
    }

    public long getSend_read_datetime() {
        return send_read_datetime;
    }

    public long getSend_start_datetime() {
        return send_start_datetime;
    }

    public int getSex() {
        return sex;
    }

    public int getSync() {
        return sync;
    }

    public int getSystem_type() {
        return system_type;
    }

    public int getTrade_id() {
        return trade_id;
    }

    /**
     * Builds a new UserBaseInfo from the sender fields, or returns null when the nickname is null
     * or empty. Group id is msg_to for business type 5 and -1 otherwise. The own user id is set
     * only while logged in.
     */
    public UserBaseInfo getUserBaseInfo() {
        if (TextUtils.isEmpty(user_nick)) {
            return null;
        }
        UserBaseInfo info = new UserBaseInfo();
        info.setSex(sex);
        info.setUser_id(user_id);
        info.setUser_driver_verify(user_driver_verify);
        info.setUser_avatar(user_avatar);
        info.setUser_nick(user_nick);

        if (msg_biz_type == 5) {
            info.setGroup_id(msg_to);
        } else {
            info.setGroup_id(-1);
        }

        if (SharedPrefs.OwnUserConfig.isLoggedIn()) {
            info.setOwn_user_id(SharedPrefs.OwnUserConfig.getId());
        }

        return info;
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

    public int getVerify_status() {
        return verify_status;
    }

    public Integer get_id() {
        return _id;
    }

    @Override
    public int hashCode() {
        // Combines the _id hash (0 when _id is null) with the business type. For example, _id 5
        // and business type 2 give 31 * 5 + 2 = 157.
        int result = _id != null ? _id.hashCode() : 0;
        result = 31 * result + msg_biz_type;
        return result;
    }

    /**
     * 发送失败
     */
    public boolean isError() {
        return msg_status == -2;
    }

    /**
     * Matches exactly the content type 12 subtypes for which the JSON constructor reads a group
     * verification status instead of using -1.
     */
    public boolean isGroupVerifyMsg() {
        return (content_type == 12)
                && (system_type == 33
                || system_type == 34
                || system_type == 35);
    }

    /**
     * Status -1 counts as loading and -2 as error via isError; any other value is neither.
     */
    public boolean isLoading() {
        return msg_status == -1;
    }

    public boolean isSync() {
        return sync == 1;
    }

    /**
     * Returns the int flag, not a boolean. It starts at 0 and is not stored in the database, so
     * only setUnalarm, copy or a Parcel give it another value.
     */
    public int isUnalarm() {
        return unalarm;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAudio_unread(int audio_unread) {
        this.audio_unread = audio_unread;
    }

    public void setChat_id(int chat_id) {
        this.chat_id = chat_id;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }

    public void setData3(String data3) {
        this.data3 = data3;
    }

    public void setDirty(int dirty) {
        this.dirty = dirty;
    }

    public void setDismiss_flag(int dismiss_flag) {
        this.dismiss_flag = dismiss_flag;
    }

    public void setHost_user_id(int host_user_id) {
        this.host_user_id = host_user_id;
    }

    public void setIm_packet_id(String im_packet_id) {
        this.im_packet_id = im_packet_id;
    }

    public void setIsRepost(int isRepost) {
        this.isRepost = isRepost;
    }

    public void setLastcommandmodifytime(long lastcommandmodifytime) {
        this.lastcommandmodifytime = lastcommandmodifytime;
    }

    public void setMsgActions(List<MsgAction> msgActions) {
        this.msgActions = msgActions;
    }

    public void setMsg_biz_type(int msg_biz_type) {
        this.msg_biz_type = msg_biz_type;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public void setMsg_distance(String msg_distance) {
        this.msg_distance = msg_distance;
    }

    public void setMsg_from(int msg_from) {
        this.msg_from = msg_from;
    }

    public void setMsg_host_id(int msg_host_id) {
        this.msg_host_id = msg_host_id;
    }

    public void setMsg_id(int msg_id) {
        this.msg_id = msg_id;
    }

    public void setMsg_lat(double msg_lat) {
        this.msg_lat = msg_lat;
    }

    public void setMsg_lng(double msg_lng) {
        this.msg_lng = msg_lng;
    }

    public void setMsg_passager_route_id(int msg_passager_route_id) {
        this.msg_passager_route_id = msg_passager_route_id;
    }

    public void setMsg_passager_route_start_time(
            String msg_passager_route_start_time) {
        this.msg_passager_route_start_time = msg_passager_route_start_time;
    }

    public void setMsg_property(String msg_property) {
        this.msg_property = msg_property;
    }

    public void setMsg_route_id(int msg_route_id) {
        this.msg_route_id = msg_route_id;
    }

    public void setMsg_route_start_time(String msg_route_start_time) {
        this.msg_route_start_time = msg_route_start_time;
    }

    public void setMsg_sendorreceive(int msg_sendorreceive) {
        this.msg_sendorreceive = msg_sendorreceive;
    }

    public void setMsg_status(int msg_status) {
        this.msg_status = msg_status;
    }

    public void setMsg_time(long msg_time) {
        this.msg_time = msg_time;
    }

    public void setMsg_to(int msg_to) {
        this.msg_to = msg_to;
    }

    public void setMsg_url(String msg_url) {
        this.msg_url = msg_url;
    }

    public void setNeed_verify(int need_verify) {
        this.need_verify = need_verify;
    }

    public void setQuote_id(int quote_id) {
        this.quote_id = quote_id;
    }

    public void setReceive_type(int receive_type) {
        this.receive_type = receive_type;
    }

    public void setResendTimes(int retryTimes) {
        this.resendTimes = retryTimes;
    }

    public void setRoute_delete(int route_delete) {
        this.route_delete = route_delete;
    }

    public void setRoute_status(int route_status) {
        this.route_status = route_status;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public void setSend_deliver_datetime(long send_deliver_datetime) {
        this.send_deliver_datetime = send_deliver_datetime;
    }

    public void setSend_end_datetime(long send_end_datetime) {
        this.send_end_datetime = send_end_datetime;
    }

    public void setSend_read_datetime(long send_read_datetime) {
        this.send_read_datetime = send_read_datetime;
    }

    public void setSend_start_datetime(long send_start_datetime) {
        this.send_start_datetime = send_start_datetime;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public void setSystem_type(int system_type) {
        this.system_type = system_type;
    }

    public void setTrade_id(int trade_id) {
        this.trade_id = trade_id;
    }

    public void setUnalarm(int unalarm) {
        this.unalarm = unalarm;
    }

    /**
     * 从UserBaseInfo拷贝用户资料
     */
    public void setUserBaseInfo(UserBaseInfo info) {
        // A null argument leaves every field unchanged. Only the five sender fields are copied;
        // the group and own-user ids that getUserBaseInfo fills are not read back.
        if (info == null) {
            return;
        }
        this.sex = info.getSex();
        this.user_nick = info.getUser_nick();
        this.user_avatar = info.getUser_avatar();
        this.user_driver_verify = info.getUser_driver_verify();
        this.user_id = info.getUser_id();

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

    public void setVerify_status(int verify_status) {
        this.verify_status = verify_status;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        // Leaves out user_id, msg_lat, system_type, isRepost, host_user_id, both route start times
        // and msgActions, so two messages that print the same can still differ.
        return "MsgV3{" +
                "dirty=" + dirty +
                ", _id=" + _id +
                ", msg_id=" + msg_id +
                ", chat_id=" + chat_id +
                ", msg_biz_type=" + msg_biz_type +
                ", msg_from=" + msg_from +
                ", msg_to=" + msg_to +
                ", msg_sendorreceive=" + msg_sendorreceive +
                ", receive_type=" + receive_type +
                ", content_type=" + content_type +
                ", msg_content='" + msg_content + '\'' +
                ", msg_status=" + msg_status +
                ", msg_url='" + msg_url + '\'' +
                ", msg_property=" + msg_property +
                ", msg_time='" + msg_time + '\'' +
                ", user_nick='" + user_nick + '\'' +
                ", user_avatar='" + user_avatar + '\'' +
                ", sex=" + sex +
                ", user_driver_verify=" + user_driver_verify +
                ", sync=" + sync +
                ", action='" + action + '\'' +
                ", msg_lng=" + msg_lng +
                ", msg_distance=" + msg_distance +
                ", data1='" + data1 + '\'' +
                ", data2='" + data2 + '\'' +
                ", data3='" + data3 + '\'' +
                ", need_verify='" + need_verify + '\'' +
                ", verify_status='" + verify_status + '\'' +
                ", msg_host_id='" + msg_host_id + '\'' +
                ", msg_route_id='" + msg_route_id + '\'' +
                ", msg_passager_route_id='" + msg_passager_route_id + '\'' +
                ", route_delete='" + route_delete + '\'' +
                ", route_status='" + route_status + '\'' +
                ", audio_unread='" + audio_unread + '\'' +
                ", seat='" + seat + '\'' +
                ", lastcommandmodifytime='" + lastcommandmodifytime + '\'' +
                ", im_packet_id='" + im_packet_id + '\'' +
                ", quote_id='" + quote_id + '\'' +
                ", trade_id='" + trade_id + '\'' +
                ", unalarm='" + unalarm + '\'' +
                ", send_start_datetime='" + send_start_datetime + '\'' +
                ", send_end_datetime='" + send_end_datetime + '\'' +
                ", send_deliver_datetime='" + send_deliver_datetime + '\'' +
                ", send_read_datetime='" + send_read_datetime + '\'' +
                ", resendTimes='" + resendTimes + '\'' +
                ", dismiss_flag='" + dismiss_flag + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a 0 byte for a null _id, or a 1 byte followed by the value. The Parcel
        // constructor relies on this flag to know whether an int follows.
        if (_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(_id);
        }
        // Every write below must keep the same order and type as the matching read in the Parcel
        // constructor. msgActions is not written at all.
        dest.writeInt(msg_id);
        dest.writeInt(msg_biz_type);
        dest.writeInt(chat_id);
        dest.writeInt(msg_from);
        dest.writeInt(msg_to);
        dest.writeInt(msg_sendorreceive);
        dest.writeInt(receive_type);
        dest.writeInt(content_type);
        dest.writeString(msg_content);
        dest.writeInt(msg_status);
        dest.writeString(msg_url);
        dest.writeString(msg_property);
        dest.writeLong(msg_time);
        dest.writeInt(user_id);
        dest.writeString(user_nick);
        dest.writeString(user_avatar);
        dest.writeInt(sex);
        dest.writeInt(user_driver_verify);
        dest.writeInt(sync);
        dest.writeInt(dirty);
        dest.writeString(action);

        dest.writeDouble(msg_lng);
        dest.writeDouble(msg_lat);
        dest.writeString(msg_distance);

        dest.writeInt(system_type);
        dest.writeString(data1);
        dest.writeString(data2);
        dest.writeString(data3);

        dest.writeInt(need_verify);
        dest.writeInt(verify_status);
        dest.writeInt(msg_host_id);
        dest.writeInt(msg_route_id);
        dest.writeInt(msg_passager_route_id);
        dest.writeInt(route_delete);
        dest.writeInt(route_status);
        dest.writeInt(audio_unread);
        dest.writeInt(seat);
        
        dest.writeLong(lastcommandmodifytime);
        dest.writeString(im_packet_id);
        dest.writeInt(quote_id);
        dest.writeInt(trade_id);
        dest.writeInt(unalarm);
        dest.writeInt(isRepost);
        dest.writeInt(host_user_id);
        dest.writeLong(send_start_datetime);

        dest.writeLong(send_end_datetime);

        dest.writeLong(send_deliver_datetime);

        dest.writeLong(send_read_datetime);
        dest.writeInt(resendTimes);
        
        dest.writeString(msg_route_start_time);
        dest.writeString(msg_passager_route_start_time);
        dest.writeInt(dismiss_flag);
    }
}
