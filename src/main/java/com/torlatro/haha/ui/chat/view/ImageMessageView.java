/*
 * Chat row for an image message. It swaps the default text content for an image layout and binds
 * sender details the same way the other row types do.
 */
package com.torlatro.haha.ui.chat.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.MsgV3;

public class ImageMessageView extends BaseMessageView {

	protected ImageView imageView;

	public ImageMessageView(Context context, MsgV3 msg) {
		super(context, msg);
		setContentType(msg.getContent_type(), msg.getMsg_sendorreceive());
	}

	/**
	 * Builds a ready view: the constructor picks the layout and the direct onFinishInflate call
	 * then inflates it.
	 */
	public static ImageMessageView create(Context context, MsgV3 msg) {
		ImageMessageView v = new ImageMessageView(context, msg);
		v.onFinishInflate();
		return v;
	}

	@Override
	protected void inflateContent() {
		View rootView = inflate(getContext(), R.layout.image_content_view, null);
		contentLayout.removeAllViews();
		contentLayout.addView(rootView);
		imageView = (ImageView) rootView.findViewById(R.id.image_view);

		// Both listeners are set on the whole row, not only on the image view.
		setOnClickListener(new ImageClickListener(this));
		setOnLongClickListener(new ImageLongClickListener(this));
	}
	
	

	@Override
	public void bindMessage(MsgV3 msg, long previousTime) {
		super.bindMessage(msg, previousTime);
		setAvatar(msg);
		setVerifyDriver(msg);
		setGroupMemberInfo(msg);
		
	}

	/**
	 * Returns null because this row has no text content.
	 */
	@Override
	public TextView getContentView() {
		return null;
	}

	@Override
	public ImageView getImageView() {
		return imageView;
	}

}
