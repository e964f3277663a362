/*
 * Opens the full-size viewer when the group avatar is tapped. It passes the bitmap currently shown
 * and the big avatar URL, and falls back to the regular avatar URL when no big URL is set.
 */
package com.torlatro.haha.ui.chatGroup;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.torlatro.haha.ui.comm.ImageActivity;
import com.torlatro.haha.util.ViewUtils;

class GroupAvatarClickListener implements View.OnClickListener {

	final ChatGroupDetailBinder binder;

	GroupAvatarClickListener(ChatGroupDetailBinder binder) {
		this.binder = binder;
	}

	@Override
	public void onClick(View v) {
		Bitmap bm = ViewUtils.captureView(binder.detailActivity.groupAvatarImage);
		String bigUrl = binder.group.getBig_avatar();
		String url = TextUtils.isEmpty(bigUrl) ? binder.group.getGroup_avatar() : bigUrl;
		ImageActivity.start(binder.detailActivity, url, bm);
	}

}
