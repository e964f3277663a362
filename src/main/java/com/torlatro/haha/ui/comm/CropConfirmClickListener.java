/*
 * Click handler that starts the crop save on a new thread, passing itself so the runnable can
 * reach the crop view and the activity.
 */
package com.torlatro.haha.ui.comm;

import android.view.View;

import com.open.crop.CropImageView;

class CropConfirmClickListener implements View.OnClickListener {

	final CropImageView cropImageView;
	final CropImageUI activity;

	CropConfirmClickListener(CropImageUI activity, CropImageView v) {
		this.activity = activity;
		this.cropImageView = v;
	}

	@Override
	public void onClick(View v) {
		// Each click starts its own thread.
		new Thread(new CropImageRunnable(this)).start();
	}
}
