/*
 * Default chat row, also used for unknown content types: a single text view as content, plus the
 * shared avatar, verify icon and group member binding. bindMessage here does not set the text;
 * getContentView exposes the text view.
 */
package com.torlatro.haha.ui.chat.view;

import android.content.Context;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.MsgV3;

public class NormalMessageView extends BaseMessageView {

	
	protected TextView textView;

	public NormalMessageView(Context context,MsgV3 msg) {
		super(context, msg);
		setContentType(msg.getContent_type(),msg.getMsg_sendorreceive());
	}

	public static NormalMessageView create(Context context, MsgV3 msg){
		NormalMessageView v = new NormalMessageView(context,msg);
		v.onFinishInflate();
		return v;
	}

	@Override
	protected void inflateContent() {
		textView = (TextView)inflate(getContext(), R.layout.normal_content_view, null);
		contentLayout.removeAllViews();
		contentLayout.addView(textView);
	}
	
	@Override
	public void bindMessage(MsgV3 msg, long previousTime) {
		super.bindMessage(msg, previousTime);
		setAvatar(msg);
		setVerifyDriver(msg);
		setGroupMemberInfo(msg);
	}

	@Override
	public TextView getContentView() {
		return textView;
	}

}
