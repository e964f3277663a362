/*
 * Fills in per-platform share fields from a ShareBundle when the one-key share menu hands over the
 * platform the user picked, and reports a share score when that platform is SMS.
 */
package com.torlatro.haha.util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.torlatro.haha.model.ShareBundle;

final class BundleShareCustomizer implements ShareContentCustomizeCallback {
	final ShareBundle bundle;

	BundleShareCustomizer(ShareBundle bundle) {
		this.bundle = bundle;
	}

	@Override
	public void onShare(Platform platform,
			cn.sharesdk.framework.Platform.ShareParams params) {
		String name = platform.getName();

		// WeChat and QQ take image, webpage type, title and text from their own extras; Moments
		// gets image, type and title but no text.
		if ("Wechat".equals(name)) {
			params.setImageUrl(bundle.getNormalImgUrl());
			params.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
			params.setTitle(bundle.getExtraWeChat().getTitle());
			params.setText(bundle.getExtraWeChat().getContent());
		} else if ("WechatMoments".equals(name)) {
			params.setImageUrl(bundle.getNormalImgUrl());
			params.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
			params.setTitle(bundle.getExtraWeChatMoments().getTitle());
		} else if ("QQ".equals(name)) {
			params.setImageUrl(bundle.getNormalImgUrl());
			params.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
			params.setTitle(bundle.getExtraQQ().getTitle());
			params.setText(bundle.getExtraQQ().getContent());
		} else if (SinaWeibo.NAME.equals(name)) {
			params.setText(bundle.getExtraSinaWeibo().getContent());
		} else if ("ShortMessage".equals(platform.getName())) {
			ShareUtils.reportShare(ShareUtils.shareType.getScoreType());
			params.setAddress("");
			params.setText(bundle.getExtraShortMessage().getContent());
		}
	}
}
