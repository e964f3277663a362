/*
 * Long press handler for image messages; it returns false, so the long press is not consumed.
 */
package com.torlatro.haha.ui.chat.view;

import android.view.View;

class ImageLongClickListener  implements View.OnLongClickListener{
	final ImageMessageView imageMessageView;
	
	ImageLongClickListener(ImageMessageView view) {
		imageMessageView =view;
	}

	@Override
	public boolean onLongClick(View view) {
		return false;
	}

}
