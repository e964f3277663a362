/*
 * Opens the image viewer at the tapped car picture. It passes the viewer the URL of each picture
 * and a snapshot bitmap of each grid cell, both in order.
 */
package com.torlatro.haha.ui.user;

import android.graphics.Bitmap;
import android.view.View;

import com.app.model.Picture;
import com.torlatro.haha.ui.comm.ImageViewPageActivity;
import com.torlatro.haha.util.ViewUtils;

import java.util.ArrayList;

class DriverVerifyImageClickListener implements View.OnClickListener {

	final UserDriverVerifyActivity activity;
	final int position;

	DriverVerifyImageClickListener(UserDriverVerifyActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// A fresh list replaces any earlier snapshots, and bitmaps follow child order, so index i
		// matches the grid's i-th cell.
		activity.carBitmaps = new ArrayList<Bitmap>();
		int count = activity.carImagesGrid.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = activity.carImagesGrid.getChildAt(i);
			activity.carBitmaps.add(ViewUtils.captureView(child));
		}
		ArrayList<Picture> pictures = activity.verifyInfo.car.pictures;
		ArrayList<String> mPictrues = new ArrayList<String>(pictures.size());
		for (Picture picture : pictures) {
			mPictrues.add(picture.url);
		}
		// position picks the starting picture; for example, 1 opens on the second URL.
		ImageViewPageActivity.start(activity,mPictrues, activity.carBitmaps, position);
	}
}
