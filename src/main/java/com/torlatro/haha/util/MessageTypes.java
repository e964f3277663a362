package com.torlatro.haha.util;

import android.text.TextUtils;

import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.net.packet.DutyTypeMessagepacket;
import com.torlatro.haha.net.packet.GroupMessagePacket;
import com.torlatro.haha.net.packet.HAHARobotPacket;
import com.torlatro.haha.net.packet.IMMessage;
import com.torlatro.haha.net.packet.IMPacket;
import com.torlatro.haha.net.packet.NearTypeMessagePacket;

import java.util.UUID;

/**
 * @className: MessageTypes
 * @classDescription: 消息内容类型（名称与编号）和消息包
 */
public class MessageTypes {

	public static final int TYPE_TEXT = 1;
	public static final int TYPE_AUDIO = 2;
	public static final int TYPE_VIDEO = 3;
	public static final int TYPE_IMAGE = 4;
	public static final int TYPE_LOCATION = 19;
	public static final int TYPE_LINK = 21;

	private static final String[] NAMES = { "text", "audio", "video", "image",
			"location", "link" };

	private static final int[] TYPES = { TYPE_TEXT, TYPE_AUDIO, TYPE_VIDEO,
			TYPE_IMAGE, TYPE_LOCATION, TYPE_LINK };

	/**
	 * 消息类型名称对应的编号；服务器下发的编号字符串直接取值；其余按文本处理
	 */
	public static int contentTypeFromName(String name) {
		if (!TextUtils.isEmpty(name)) {
			for (int i = 0; i < NAMES.length; i++) {
				if (NAMES[i].equals(name)) {
					return TYPES[i];
				}
			}
			if (TextUtils.isDigitsOnly(name)) {
				return Integer.parseInt(name);
			}
		}
		return TYPE_TEXT;
	}

	/**
	 * 发送消息包里的类型名称
	 */
	public static String contentTypeName(MsgV3 msg) {
		int type = msg.getContent_type();
		for (int i = 0; i < TYPES.length; i++) {
			if (TYPES[i] == type) {
				return NAMES[i];
			}
		}
		return String.valueOf(type);
	}

	/**
	 * 消息包 ID
	 */
	public static String newMessageId() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * 按会话的业务类型生成发送包：6 私聊，5 群，1 附近，2 上下班，10 哈哈小助手
	 */
	public static IMPacket toPacket(MsgV3 msg) {
		switch (msg.getMsg_biz_type()) {
		case 6:
			return new IMMessage(msg);
		case 5:
			return new GroupMessagePacket(msg);
		case 1:
			return new NearTypeMessagePacket(msg);
		case 2:
			return new DutyTypeMessagepacket(msg);
		case 10:
			return new HAHARobotPacket(msg);
		default:
			return null;
		}
	}
}
