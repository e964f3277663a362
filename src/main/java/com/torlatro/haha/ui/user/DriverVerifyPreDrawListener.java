/*
 * Rebuilds the car picture grid on its next pre-draw pass, when the grid's width is measured,
 * adding one image item per picture.
 */
package com.torlatro.haha.ui.user;

import android.view.ViewTreeObserver;

import com.app.model.Picture;
import com.torlatro.haha.R;

import java.util.ArrayList;

class DriverVerifyPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final UserDriverVerifyActivity activity;

	DriverVerifyPreDrawListener(UserDriverVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		// Unregistering first stops later frames from rebuilding the grid again.
		activity.carImagesGrid.getViewTreeObserver().removeOnPreDrawListener(this);
		final ArrayList<Picture> pictures = activity.verifyInfo.car.pictures;
		activity.carImagesGrid.removeAllViews();
		// car pictures are laid out in three columns
		activity.carImagesGrid.setColumnCount(3);
		// Rows are the picture count divided by three and rounded up: 4 pictures give (3+4-1)/3 =
		// 2 rows, and none gives 0.
		activity.carImagesGrid.setRowCount((3 + pictures.size() - 1) / 3);
		// Each cell gets a third of the inner width; for example, (720-20-20)/3 = 226 pixels after
		// integer division.
		int width = (activity.carImagesGrid.getWidth() - activity.carImagesGrid.getPaddingLeft() - activity.carImagesGrid
				.getPaddingRight()) / 3;
		int height = activity.getResources().getDimensionPixelSize(R.dimen.car_image_height);
		int size = pictures.size();
		for (int i = 0; i < size; i++) {
			activity.addImageItem(width, height, i);
		}
		// Returning true lets the pending draw go ahead.
		return true;
	}
}
