/*
 * Notification row: setContentType picks the notification layout, which has no avatar, and the
 * content text view is found inside its own layout. bindMessage is not overridden, so only the
 * date line is bound, and the text view is reached through getContentView.
 */
package com.torlatro.haha.ui.chat.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.MsgV3;

public class NotificationMessageView extends BaseMessageView {

	protected TextView textView;

	public NotificationMessageView(Context context,MsgV3 msg) {
		super(context, msg);
		setContentType(msg.getContent_type(),msg.getMsg_sendorreceive());
	}

	public static NotificationMessageView create(Context context, MsgV3 msg){
		NotificationMessageView v = new NotificationMessageView(context,msg);
		v.onFinishInflate();
		return v;
	}

	@Override
	protected void inflateContent() {
		View rootView = inflate(getContext(), R.layout.normal_notification_content_view, null);
		contentLayout.removeAllViews();
		contentLayout.addView(rootView);
		textView = (TextView)rootView.findViewById(R.id.content_view);
	}

	@Override
	public TextView getContentView() {
		return textView;
	}

}
