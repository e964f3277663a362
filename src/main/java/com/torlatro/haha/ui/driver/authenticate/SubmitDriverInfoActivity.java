/*
 * Hosts one of two forms for the "driver_verify" step, chosen by the authFlag extra, and passes
 * authFlag and authMode on to it as fragment arguments. start puts the extras under the same keys
 * that readExtras reads. The activity joins the "driver_verify" group in ActivityStack on create
 * and leaves it on destroy.
 */
package com.torlatro.haha.ui.driver.authenticate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torlatro.haha.ui.comm.SingleFragmentActivity;
import com.torlatro.haha.util.ActivityStack;

public class SubmitDriverInfoActivity extends SingleFragmentActivity {

	private int authFlag;
	private String authMode;

	@Override
	protected Fragment cancelHideTimer() {
		// Extras are read first, because the branch below depends on authFlag.
		readExtras();
		Fragment f;
		// flag 1 asks for the car details, anything else for the driver documents
		if (authFlag == 1) {
			f = SubmitCarInfoFragment_.builder().authFlag(authFlag)
					.authMode(authMode).build();
		} else {
			f = SubmitDriverInfoFragment_.builder().setAuthFlag(authFlag).setAuthMode(authMode).build();
		}

		return f;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().pushGroup("driver_verify", this);
	}

	@Override
	protected void onDestroy() {
		ActivityStack.getInstance().popGroup("driver_verify");
		super.onDestroy();
	}

	private void readExtras() {
		Bundle extra = getIntent().getExtras();
		// authMode is read only when authFlag is present. Otherwise both keep their defaults of 0
		// and null, which selects the driver-documents form.
		if (extra != null && extra.containsKey("authFlag")) {
			authFlag = extra.getInt("authFlag");
			authMode = extra.getString("authMode");
		}
	}

	public static void start(Activity activity, int flag, String mode) {
		Intent t = new Intent(activity, SubmitDriverInfoActivity.class);
		t.putExtra("authFlag", flag);
		t.putExtra("authMode", mode);

		activity.startActivity(t);
	}

}
