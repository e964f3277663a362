/*
 * Confirmation screen shown after a driver verification is submitted. It joins the "driver_verify"
 * ActivityStack group in onCreate and leaves it in onDestroy. okClick and the back key both finish
 * the whole group with RESULT_OK. initTipView sets up an action bar with no home or logo and sets
 * the title through cancelHideTimer.
 */
package com.torlatro.haha.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.util.ActivityStack;

public class UserDriverVerifiedActivity extends BaseActionBarActivity {
	void okClick() {
		ActivityStack.getInstance().finishGroupWithResult("driver_verify",
				Activity.RESULT_OK);
	}

	@Override
	public void setupActionBar() {
		ActionBar bar = getSupportActionBar();
		bar.setDisplayShowTitleEnabled(true);
		bar.setDisplayUseLogoEnabled(false);
		bar.setDisplayHomeAsUpEnabled(false);
		bar.setDisplayShowHomeEnabled(false);
	}

	private void cancelHideTimer() {
		setTitle("提交成功");
	}

	void initTipView() {
		setupActionBar();

		cancelHideTimer();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		ActivityStack.getInstance().popGroup("driver_verify");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityStack.getInstance().pushGroup("driver_verify", this);
	}

	@Override
	protected boolean shouldBlockBack() {
		// Finishes every activity in the group with RESULT_OK before the base class decides
		// whether back is blocked.
		ActivityStack.getInstance().finishGroupWithResult("driver_verify",
				Activity.RESULT_OK);
		return super.shouldBlockBack();
	}
}
