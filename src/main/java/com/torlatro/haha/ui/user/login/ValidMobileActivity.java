/*
 * Checks an SMS code for the mobile number taken from the intent, as one step of
 * LoginActivity.FLOW_GROUP on ActivityStack; the activity joins that group in onCreate and leaves
 * it in onDestroy. initTipView reuses or adds a type-2 SmsVerifyCodeFragment whose state drives
 * nextButton. cancelHideTimer sends UserApi.verifyCode with a loading dialog, and getPageName
 * opens NotReceiveSmsActivity_.
 */
package com.torlatro.haha.ui.user.login;

import android.os.Bundle;
import android.widget.Button;

import com.torlatro.haha.R;
import com.torlatro.haha.api.UserApi;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.user.SmsVerifyCodeFragment;
import com.torlatro.haha.ui.user.SmsVerifyCodeFragment_;
import com.torlatro.haha.util.ActivityStack;

public class ValidMobileActivity extends BaseActionBarActivity {

	Button nextButton;

	String mobile;

	private SmsVerifyCodeFragment smsFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().pushGroup(LoginActivity.FLOW_GROUP, this);
	}

	@Override
	protected void onDestroy() {
		ActivityStack.getInstance().popGroup(LoginActivity.FLOW_GROUP);
		super.onDestroy();
	}

	void initTipView() {
		// Whatever occupies sms_container is cast to SmsVerifyCodeFragment. A null result means no
		// fragment exists yet, so one is built with the mobile number and type 2, then added.
		smsFragment = (SmsVerifyCodeFragment) getSupportFragmentManager()
				.findFragmentById(R.id.sms_container);
		if (smsFragment == null) {
			smsFragment = SmsVerifyCodeFragment_
					.builder().withMobile(mobile).withType(2).build();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.sms_container, smsFragment).commit();
		}
		// The listener is set on both the reused and the new fragment, so nextButton follows the
		// fragment's validity in either case.
		smsFragment.setSmsVerifyCodeListener(new ValidMobileSmsStateListener(this));
	}

	void getPageName() {
		NotReceiveSmsActivity_.intentFor(this).start();
	}

	void cancelHideTimer() {
		// Nothing is sent while the fragment is missing or reports invalid input.
		if (smsFragment != null && smsFragment.isInputValid()) {
			requestVerifyCode(smsFragment.getMobile(), smsFragment.getVerifyCode());
		}
	}

	private void requestVerifyCode(String phone, String verifyCode) {
		LoadingDialogUtils.showLoading(this,
				R.string.loading_verify_verification_code);
		addRequest(UserApi.verifyCode(phone, verifyCode,
				new ValidMobileVerifySuccessListener(this),
				new ValidMobileErrorListener(this)), this);
	}

}
