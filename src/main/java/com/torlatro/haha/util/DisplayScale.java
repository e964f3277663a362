/*
 * Converts dp to pixels with the scale densityDpi / 160, which is fixed in the constructor, so a
 * later setDensity leaves dpToPx unchanged.
 */
package com.torlatro.haha.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayScale {

	private DisplayMetrics metrics = new DisplayMetrics();

	private float density = 0;
	private float densityScale = 0;

	public DisplayScale(Context context) {
		metrics = context.getApplicationContext().getResources().getDisplayMetrics();
		setDensity(metrics.densityDpi);
		densityScale = getDensity() / 160;
	}

	public void setDensity(float density) {
		this.density = density;
	}

	public float getDensity() {
		return density;
	}

	public int dpToPx(float dpValue) {
		// Adding 0.5 rounds, so 10.2 dp at 480 dpi gives 31.
		return (int) (dpValue * densityScale + 0.5f);
	}
}
