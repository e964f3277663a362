/*
 * Picks the row view subclass for a message by its content type and returns it already inflated
 * through that subclass's create method.
 */
package com.torlatro.haha.ui.chat.view;

import android.content.Context;

import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.util.MessageTypes;

public class MessageViewFactory {
	public static BaseMessageView create(Context context, MsgV3 msg) {
		BaseMessageView v = null;
		switch (msg.getContent_type()) {
		case MessageTypes.TYPE_TEXT:
		case MessageTypes.TYPE_VIDEO:
			v = NormalMessageView.create(context, msg);
			break;

		case MessageTypes.TYPE_IMAGE:
			v = ImageMessageView.create(context, msg);
			break;
			
		case MessageTypes.TYPE_AUDIO:
			v = AudioMessageView.create(context, msg);
			break;

		// All of these numeric types go to StructMessageView.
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
			// Type 11 uses the plain notification row when the system type is 0, and the quote
			// notice view otherwise.
			v = msg.getSystem_type() ==0 ? NotificationMessageView.create(context, msg) : QuoteNotifyView.create(context, msg);
			break;
		case MessageTypes.TYPE_LOCATION:
			v = LocationMessageView.create(context,msg);
			break;
		case MessageTypes.TYPE_LINK:
			v = TextMessageView.create(context, msg);
			break;
		// Any other content type falls back to the plain text row.
		default:
			v = NormalMessageView.create(context, msg);

		}
		return v;
	}

}
