package com.torlatro.haha.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * 已收到的消息包（packet_id + header），用于消息包去重
 */
public class PacketReceive {

    @DatabaseField(generatedId = true)
    private Integer _id;

    // 消息包 packet ID
    @DatabaseField
    private String packet_id;

    // 消息包的 header，如 C1002
    @DatabaseField
    private String header;

    // 收到的时间
    @DatabaseField
    private long date_time;

    public PacketReceive() {
    }

    public Integer get_id() {
        return _id;
    }

    public String getPacket_id() {
        return packet_id;
    }

    public void setPacket_id(String packet_id) {
        this.packet_id = packet_id;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setDate_time(long date_time) {
        this.date_time = date_time;
    }
}
