/*
 * Holds one recorded send exception both as an ORMLite-mapped table row and as an Android
 * Parcelable, so the same object can be stored locally and passed between components. Every column
 * carries @DatabaseField: _id is filled by the database on insert, and dirty has a column default
 * of 0. The Parcel constructor and writeToParcel move all fourteen fields in one fixed order, with
 * a presence byte ahead of the nullable _id, so the two must always be changed together. Nothing
 * in this class assigns the SOURCE_TYPE_ and ERR_TEXT_ string codes; callers pass them in through
 * the setters.
 */
package com.torlatro.haha.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;

/**
 * 记录的异常消息包
 */
public class ExceptionPacket implements Parcelable{

    /**
     * These codes are Strings, so checks against source_type must use equals, not ==, because a
     * value read back from the database or a Parcel is a different String object.
     */
    public static final String SOURCE_TYPE_CONNECT_EXCEPTION = "01";
    public static final String SOURCE_TYPE_SEND_SLOW = "02";

    /**
     * Kept as plain text and stored as-is in the error_text column.
     */
    public static final String ERR_TEXT_SEND_SLOW = "type_send_slow";
    public static final String ERR_TEXT_SEND_TIME_OUT = "type_send_time_than_30";


    //id可以空
    @DatabaseField(generatedId = true)
    private Integer _id;
    //消息包 packet ID
    @DatabaseField
    String send_packet_id;
    //消息包包 packet ID
    @DatabaseField
    String packet_id;
    //消息包ID
    @DatabaseField
    int msg_id ;
    //默认0
    @DatabaseField(defaultValue = "0")
    int dirty;

    //错误日志来源类型
    @DatabaseField
    String source_type;
    //发送消息体
    @DatabaseField
    String msg_body;
    //反馈异常的原因
    @DatabaseField
    String error_text;
    //异常类型
    @DatabaseField
    String exception_type;
    //网络环境
    @DatabaseField
    String network_ip;
    /**
     * Free text with no format check here; it is persisted and parcelled exactly as set.
     */
    @DatabaseField
    String network;
    //用户ID
    @DatabaseField
    int user_id;
    //发送开始时间
    @DatabaseField
    long start_time;
    //发送结束时间 回调的时间
    @DatabaseField
    long end_time;

    /**
     * A new Java instance starts at 0 from field initialization, and a row inserted without a
     * value gets 0 from the column default, so both paths agree.
     */
    public int getDirty() {
        return dirty;
    }

    public void setDirty(int dirty) {
        this.dirty = dirty;
    }

    /**
     * ORMLite needs a no-argument constructor to build objects from query rows. Every field starts
     * at its Java default, and _id stays null until the database assigns one.
     */
    public ExceptionPacket() {
    }

    public String getSend_packet_id() {
        return send_packet_id;
    }

    public void setSend_packet_id(String send_packet_id) {
        this.send_packet_id = send_packet_id;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getError_text() {
        return error_text;
    }

    public void setError_text(String error_text) {
        this.error_text = error_text;
    }

    public String getException_type() {
        return exception_type;
    }

    public void setException_type(String exception_type) {
        this.exception_type = exception_type;
    }

    public String getMsg_body() {
        return msg_body;
    }

    public void setMsg_body(String msg_body) {
        this.msg_body = msg_body;
    }

    public int getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(int msg_id) {
        this.msg_id = msg_id;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getNetwork_ip() {
        return network_ip;
    }

    public void setNetwork_ip(String network_ip) {
        this.network_ip = network_ip;
    }

    public String getPacket_id() {
        return packet_id;
    }

    public void setPacket_id(String packet_id) {
        this.packet_id = packet_id;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns null for a record that has not yet been created in the table, because generatedId
     * fills _id only on insert.
     */
    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        // Includes every persisted field, so one call is enough to log a whole record.
        return "ExceptionPacket{" +
                "dirty=" + dirty +
                "send_packet_id=" + send_packet_id +
                ", _id=" + _id +
                ", msg_id=" + msg_id +
                ", packet_id=" + packet_id +
                ", source_type=" + source_type +
                ", error_text=" + error_text +
                ", exception_type=" + exception_type +
                ", msg_body=" + msg_body +
                ", network_ip=" + network_ip +
                ", network=" + network +
                ", user_id=" + user_id +
                ", start_time=" + start_time +
                ", end_time=" + end_time +
                '}';
    }

    /**
     * Parcel data carries no field names, so values must be read in exactly the order
     * writeToParcel wrote them. One swapped pair shifts every later read onto the wrong type or
     * field.
     */
    public ExceptionPacket(Parcel in) {
        // A flag byte of 0 means the writer had a null _id and no int follows. For example, an
        // unsaved record writes byte 0, so the next value read here is packet_id.
        if (in.readByte() == 0) {
            _id = null;
        } else {
            _id = in.readInt();
        }
        packet_id = in.readString();
        msg_id = in.readInt();
        msg_body = in.readString();
        network = in.readString();
        network_ip = in.readString();
        user_id = in.readInt();
        start_time = in.readLong();
        end_time = in.readLong();
        exception_type = in.readString();
        error_text = in.readString();
        source_type = in.readString();
        send_packet_id = in.readString();
        // dirty is the last value in the layout. A new field should be appended at the same
        // position in both this constructor and writeToParcel.
        dirty = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // _id is an Integer, and passing a null one to writeInt would throw NullPointerException
        // on unboxing. The flag byte lets null survive the round trip.
        if (_id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(_id);
        }
        dest.writeString(packet_id);
        dest.writeInt(msg_id);
        dest.writeString(msg_body);
        dest.writeString(network);
        dest.writeString(network_ip);
        dest.writeInt(user_id);
        dest.writeLong(start_time);
        dest.writeLong(end_time);
        dest.writeString(exception_type);
        dest.writeString(error_text);
        dest.writeString(source_type);
        dest.writeString(send_packet_id);
        dest.writeInt(dirty);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel. It delegates
     * to the Parcel constructor.
     */
    public static final Creator<ExceptionPacket> CREATOR = new Creator<ExceptionPacket>() {
        @Override
        public ExceptionPacket createFromParcel(Parcel in) {
            return new ExceptionPacket(in);
        }

        @Override
        public ExceptionPacket[] newArray(int size) {
            // Returns an array of the requested size with every slot null; Parcel fills it when
            // unpacking typed arrays.
            return new ExceptionPacket[size];
        }
    };
}
