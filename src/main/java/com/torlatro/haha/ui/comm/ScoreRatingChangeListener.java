/*
 * Switches the score screen's tip view based on the rating.
 */
package com.torlatro.haha.ui.comm;

import android.widget.RatingBar;

/**
 * @className: ScoreRatingChangeListener
 * @classDescription: 评分改变
 */
class ScoreRatingChangeListener implements RatingBar.OnRatingBarChangeListener {

	final ScoreActivity activity;

	ScoreRatingChangeListener(ScoreActivity ac) {
		this.activity = ac;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// A rating of 0 shows display mode and any other rating removes the tip view. This happens
		// whether or not the user made the change.
		if (rating == 0) {
			activity.showDisplayMode();
		} else {
			activity.removeTipView();
		}
	}

}
