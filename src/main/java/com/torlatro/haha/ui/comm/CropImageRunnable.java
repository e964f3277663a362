/*
 * Saves the cropped bitmap as a JPEG at the activity's output path, then finishes the activity
 * with RESULT_OK.
 */
package com.torlatro.haha.ui.comm;

import android.app.Activity;
import android.content.Intent;

import com.torlatro.haha.util.FileUtil;

class CropImageRunnable implements Runnable {

	final CropConfirmClickListener parent;

	CropImageRunnable(CropConfirmClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		// Quality 100 is the highest JPEG quality.
		FileUtil.saveJpeg(parent.cropImageView.getCropImage(),
				parent.activity.outputPath, 100);
		// The result intent carries no data, so the caller reads the image from the output path it
		// gave.
		Intent result = new Intent();
		parent.activity.setResult(Activity.RESULT_OK, result);
		parent.activity.finish();
	}

}
