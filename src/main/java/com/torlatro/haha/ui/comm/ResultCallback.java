package com.torlatro.haha.ui.comm;

/**
 * @className: ResultCallback
 * @classDescription: 通用结果回调
 */
public interface ResultCallback {
	
	/**
	 * 完成结果的回调
	 */
	public void onDone();
	
}
