package com.torlatro.haha.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.cache.ResourceDownloader;
import com.torlatro.haha.database.DatabaseHelper;
import com.torlatro.haha.model.ExceptionPacket;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.net.ExceptionPacketDao;
import com.torlatro.haha.net.packet.UploadExceptionPacket;
import com.torlatro.haha.ui.chat.pending.PendingPacket;

import de.greenrobot.event.EventBus;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * @className: ExceptionPacketUtils
 * @classDescription: 长连接异常（连接失败或过慢、消息发送过慢）的记录与上报（C1014），服务器确认（S1014）后删除
 */
public class ExceptionPacketUtils {

	/** 发送超过 30 秒算超时 */
	private static final long SEND_TIME_OUT = 30 * 1000;

	private static ExceptionPacketDao getDao() {
		Context context = HahaApplication.getInstance().getApplicationContext();
		DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
		return new ExceptionPacketDao(helper);
	}

	/**
	 * 连接失败，或连接用时过长（exp 为 null）
	 */
	public static void recordNetworkException(long startTime, long endTime, Exception exp) {
		ExceptionPacket packet = newPacket(ExceptionPacket.SOURCE_TYPE_CONNECT_EXCEPTION);
		packet.setStart_time(startTime);
		packet.setEnd_time(endTime);
		if (exp != null) {
			packet.setException_type(exp.getClass().getSimpleName());
			packet.setError_text(exp.getMessage());
		} else {
			packet.setException_type("slow_connect");
			packet.setError_text("connect " + (endTime - startTime) + "ms");
		}
		save(packet);
	}

	/**
	 * 消息从发出到服务器回执用时超过设定值
	 */
	public static void recordSlowMessage(MsgV3 msg) {
		ExceptionPacket packet = newPacket(ExceptionPacket.SOURCE_TYPE_SEND_SLOW);
		packet.setPacket_id(msg.getIm_packet_id());
		packet.setMsg_id(msg.getMsg_id());
		packet.setMsg_body(msg.getMsg_content());
		packet.setStart_time(msg.getSend_start_datetime());
		packet.setEnd_time(msg.getSend_end_datetime());
		long used = msg.getSend_end_datetime() - msg.getSend_start_datetime();
		packet.setException_type(ExceptionPacket.SOURCE_TYPE_SEND_SLOW);
		packet.setError_text(used > SEND_TIME_OUT ? ExceptionPacket.ERR_TEXT_SEND_TIME_OUT
				: ExceptionPacket.ERR_TEXT_SEND_SLOW);
		save(packet);
	}

	/**
	 * 还没上报的异常记录
	 */
	public static List<ExceptionPacket> getClientExceptions() {
		ExceptionPacketDao dao = getDao();
		List<ExceptionPacket> list = new ArrayList<ExceptionPacket>();
		List<ExceptionPacket> connects = dao.queryBySourceType(ExceptionPacket.SOURCE_TYPE_CONNECT_EXCEPTION);
		if (connects != null) {
			list.addAll(connects);
		}
		List<ExceptionPacket> slows = dao.queryBySourceType(ExceptionPacket.SOURCE_TYPE_SEND_SLOW);
		if (slows != null) {
			list.addAll(slows);
		}
		return list;
	}

	/**
	 * 每条记录作为一个 C1014 包发出，记下包 ID 以便服务器确认
	 */
	public static void uploadPackets(List<ExceptionPacket> packets) {
		ExceptionPacketDao dao = getDao();
		for (ExceptionPacket p : packets) {
			UploadExceptionPacket upload = new UploadExceptionPacket(p);
			try {
				dao.getDao().update(p);
			} catch (SQLException e) {
				Logger.logError("ExceptionPacketUtils", e.getMessage(), e);
			}
			EventBus.getDefault().post(new PendingPacket(upload));
		}
	}

	/**
	 * 服务器确认收到 id 对应的上报包
	 */
	public static void deleteBySourceType(String sendPacketId) {
		ExceptionPacketDao dao = getDao();
		dao.markSent(sendPacketId);
		dao.deleteDirty();
	}

	/**
	 * 距上次上报超过设定的间隔（秒）才上报
	 */
	public static void scheduleUpload() {
		long now = System.currentTimeMillis();
		long last = SharedPrefs.LocalConfig.getLastSendSlowTime();
		if (now - last >= SharedPrefs.LocalConfig.getUploadValue() * 1000L) {
			SharedPrefs.LocalConfig.setLastSendSlowTime(now);
			ResourceDownloader.getInstance().uploadExceptions();
		}
	}

	private static ExceptionPacket newPacket(String sourceType) {
		ExceptionPacket packet = new ExceptionPacket();
		packet.setSource_type(sourceType);
		packet.setUser_id(SharedPrefs.OwnUserConfig.getId());
		Context context = HahaApplication.getInstance();
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		packet.setNetwork(info == null ? "none" : info.getTypeName());
		packet.setNetwork_ip(localIp());
		return packet;
	}

	private static void save(ExceptionPacket packet) {
		try {
			getDao().getDao().create(packet);
		} catch (SQLException e) {
			Logger.logError("ExceptionPacketUtils", e.getMessage(), e);
		}
	}

	private static String localIp() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			Logger.logError("ExceptionPacketUtils", e.getMessage(), e);
		}
		return "";
	}
}
