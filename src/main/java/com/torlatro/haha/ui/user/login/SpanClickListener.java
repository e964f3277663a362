package com.torlatro.haha.ui.user.login;

import android.text.style.ClickableSpan;
import android.view.View;

import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.ui.comm.WebViewActivity_;

/**
 * “保险说明”链接：打开乘客保险参保协议
 */
class SpanClickListener extends ClickableSpan {
	final RegisterSetInsurantActivity activity;

	SpanClickListener(RegisterSetInsurantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		WebViewActivity_.builder(activity).title("保险说明")
				.url(AppConfig.PRE_AGREEMENT_URL).start();
	}
}
