/*
 * Chat row for link messages: the text comes from the message's JSON property, and link ranges are
 * applied through MsgUtils when a link entry exists.
 */
package com.torlatro.haha.ui.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.util.MsgUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TextMessageView extends BaseMessageView {

	protected TextView textView;

	public TextMessageView(Context context, MsgV3 msg) {
		super(context, msg);
		setContentType(msg.getContent_type(), msg.getMsg_sendorreceive());
	}

	public static TextMessageView create(Context context, MsgV3 msg) {
		TextMessageView v = new TextMessageView(context, msg);
		v.onFinishInflate();
		return v;
	}

	/**
	 * An empty property clears the text. When the JSON has a non-empty link, the link array and
	 * the content field go to applyMsgActions. If parsing fails or no link is found, the raw
	 * property is shown with every $$ removed.
	 */
	private void setLinkText(MsgV3 msg) {
		String propertyStr = msg.getMsg_property();

		if (!TextUtils.isEmpty(propertyStr)) {
			String linkStr = "";
			try {
				JSONObject jsonObject = new JSONObject(propertyStr);
				if (!TextUtils.isEmpty(jsonObject.getString("link"))) {
					linkStr = jsonObject.optJSONArray("link").toString();
					propertyStr = jsonObject.optString("content");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (TextUtils.isEmpty(linkStr)) {
				String tmpstr = propertyStr.replace("$$", "");
				textView.setText(tmpstr);
			} else {
				MsgUtils.applyMsgActions(textView, propertyStr, linkStr);
			}
		} else {
			textView.setText("");
		}
	}

	@Override
	protected void inflateContent() {
		textView = (TextView) inflate(getContext(),
				R.layout.normal_content_view, null);
		contentLayout.removeAllViews();
		contentLayout.addView(textView);
	}

	@Override
	public void bindMessage(MsgV3 msg, long previousTime) {
		super.bindMessage(msg, previousTime);
		setAvatar(msg);
		setVerifyDriver(msg);
		setGroupMemberInfo(msg);
		setLinkText(msg);

	}

	/**
	 * Returns null for this row type, unlike NormalMessageView, even though the row holds a text
	 * view.
	 */
	@Override
	public TextView getContentView() {
		return null;
	}
}
