/*
 * Share confirmation screen built on the multi-line input. On submit it sends the trimmed text as
 * plain-text shares through ShareSDK, titled with the app name: to Sina Weibo with an image URL
 * when action is 0, to Tencent Weibo when action is 1. Outcomes go to SharePlatformListener, and a
 * Handler on the main looper is created in onCreate.
 */
package com.torlatro.haha.ui.comm;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.torlatro.haha.R;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.util.ShareUtils;

/**
 * 分享确认
 */

public class ShareConfirmActivity extends MultiLineInputOnlyActivity {

	/**
	 * Created with the object, before onCreate runs.
	 */
	PlatformActionListener actionListener = new SharePlatformListener(this);

	Handler handler;

	int shareType;
	
	/**
	 * Initializes ShareSDK each time before sharing and sets the text type and app-name title
	 * shared by both platforms.
	 */
	private void share(Platform platform, Platform.ShareParams sp) {
		ShareSDK.initSDK(this);
		sp.setShareType(Platform.SHARE_TEXT);
		sp.setTitle(getResources().getString(R.string.app_name));
		platform.setPlatformActionListener(actionListener);
		platform.share(sp);
	}

	private void cancelHideTimer(){
		showLoading();
		TencentWeibo.ShareParams sp = new TencentWeibo.ShareParams();
		String text = inputView.getText().toString().trim();
		sp.setText(text);

		share(ShareSDK.getPlatform(this, TencentWeibo.NAME), sp);
	}
	
	/**
	 * 新浪分享
	 */
	private void removeTipView() {
		showLoading();
		cn.sharesdk.sina.weibo.SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		String text = inputView.getText().toString().trim();
		sp.setText(text);
		// Only the Sina share carries an image, taken from AppConfig.WEIBO_IMAGE_URL.
		sp.setImageUrl(AppConfig.WEIBO_IMAGE_URL);

		share(ShareSDK.getPlatform(this, SinaWeibo.NAME), sp);
	}

	@Override
	protected void onLoadExtras(Bundle extras) {
		// Reads the "scoreType" key, defaulting to the SHARE_APP type's score type when the key is
		// absent.
		shareType = extras.getInt("scoreType", ShareUtils.ShareType.SHARE_APP.getScoreType());
	}
	
	@Override
	protected void getPageName() {
		// Any action other than 0 or 1 does nothing on submit.
		if (action == 0) {
			removeTipView();
		} else if (action == 1) {
			cancelHideTimer();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built after super.onCreate, and bound to the main looper.
		handler = new ShareResultHandler(this, Looper.getMainLooper());
	}

}
