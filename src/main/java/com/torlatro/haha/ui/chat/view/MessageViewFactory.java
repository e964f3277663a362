package com.torlatro.haha.ui.chat.view;

import android.content.Context;

import com.torlatro.haha.model.MsgV3;

public class MessageViewFactory {
	public static BaseMessageView create(Context context, MsgV3 msg) {
		BaseMessageView v = null;
		switch (msg.getContent_type()) {
		case 1:
		case 3:
			v = NormalMessageView.create(context, msg);
			break;

		case 4:
			v = ImageMessageView.create(context, msg);
			break;
			
		case 2:
			v = AudioMessageView.create(context, msg);
			break;

		case 5:
		case 6:
		case 7:
		case 8:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
			v = StructMessageView.create(context, msg);
			break;
		case 11:
			v = msg.getSystem_type() ==0 ? NotificationMessageView.create(context, msg) : QuoteNotifyView.create(context, msg);
			break;
		case 19:
			v = LocationMessageView.create(context,msg);
			break;
		case 21:
			v = TextMessageView.create(context, msg);
			break;
		default:
			v = NormalMessageView.create(context, msg);

		}
		return v;
	}

}
