/*
 * Reports a tap on an image message to its click listener with the image view and message id; the
 * listener must already be set.
 */
package com.torlatro.haha.ui.chat.view;

import android.view.View;

class ImageClickListener implements View.OnClickListener{
	final ImageMessageView imageMessageView;
	
	ImageClickListener(ImageMessageView view) {
		imageMessageView =view;
	}

	@Override
	public void onClick(View arg0) {
		imageMessageView.clickListener.onViewAction(imageMessageView.imageView, imageMessageView.msgId);
		
	}
}
