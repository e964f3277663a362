package com.torlatro.haha.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torlatro.haha.model.MsgAction;
import com.torlatro.haha.model.UrlMsgAction;

import java.util.List;

/**
 * @className: ActionClickableSpan
 * @classDescription: 消息文字里的链接：点击后执行对应的消息动作
 */
public class ActionClickableSpan extends ClickableSpan {

	private final List<MsgAction> actions;

	private final int index;

	private final Context context;

	public ActionClickableSpan(List<MsgAction> actions, int index, Context context) {
		this.actions = actions;
		this.index = index;
		this.context = context;
	}

	@Override
	public void onClick(View widget) {
		MsgAction action = actions.get(index);
		Intent intent = action.getAction(context);
		if (intent == null) {
			return;
		}
		if (UrlMsgAction.KEY_VALUE_TYPE_VALUE_PHONE.equals(intent
				.getStringExtra(UrlMsgAction.KEY_VALUE_TYPE))) {
			// 电话号码：打开拨号
			String phone = intent.getStringExtra(UrlMsgAction.KEY_VALUE_VALUE);
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		}
		context.startActivity(intent);
	}
}
