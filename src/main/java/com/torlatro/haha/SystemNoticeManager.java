package com.torlatro.haha;

import com.torlatro.haha.util.SpeechPlayer;

/**
 * @className: SystemNoticeManager
 * @classDescription: 订单类系统通知的语音播报（按用户的语音提醒设置）
 */
public class SystemNoticeManager {

	private static SystemNoticeManager instance;

	private SpeechPlayer speechPlayer;

	private SystemNoticeManager() {
	}

	public static synchronized SystemNoticeManager getInstance() {
		if (instance == null) {
			instance = new SystemNoticeManager();
		}
		return instance;
	}

	/**
	 * 播报一条系统通知的内容
	 */
	public synchronized void handleSystemNotice(String content) {
		if (content == null || content.length() == 0) {
			return;
		}
		if (speechPlayer == null) {
			speechPlayer = new SpeechPlayer();
		}
		speechPlayer.speak(HahaApplication.getInstance(), content);
	}

	/**
	 * 服务结束时释放语音合成
	 */
	public synchronized void clear() {
		if (speechPlayer != null) {
			speechPlayer.release();
			speechPlayer = null;
		}
	}
}
