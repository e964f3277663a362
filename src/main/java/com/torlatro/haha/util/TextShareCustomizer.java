/*
 * Adjusts the menu's per-platform fields for a web-page share: the WeChat family is switched to
 * webpage type, Sina Weibo, Tencent Weibo and SMS get prefix followed by suffix as text, and SMS
 * also gets an empty recipient.
 */
package com.torlatro.haha.util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

final class TextShareCustomizer implements ShareContentCustomizeCallback {
		final String prefix;
		final String suffix;

		TextShareCustomizer(String prefix, String suffix) {
			this.prefix = prefix;
			this.suffix = suffix;
		}

		@Override
		public void onShare(Platform platform,
				cn.sharesdk.framework.Platform.ShareParams params) {
			String name = platform.getName();

			// Other platforms keep the values the menu already holds.
			if ("Wechat".equals(name) || "WechatMoments".equals(name)
					|| "WechatFavorite".equals(name)) {
				params.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
			} else if (SinaWeibo.NAME.equals(name)
					|| TencentWeibo.NAME.equals(name)) {
				params.setText(prefix + suffix);
			} else if ("ShortMessage".equals(platform.getName())) {
				params.setAddress("");

				String share = prefix + suffix;

				params.setText(share);

			}
		}

	}
