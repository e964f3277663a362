/*
 * A registration step that checks an SMS code for the mobile number taken from the intent, and
 * also requires the agreement checkbox to be ticked. initTipView reuses or adds a
 * SmsVerifyCodeFragment in sms_container and registers a state listener on it. removeTipView shows
 * a loading dialog and sends UserApi.validSmsCode; on error, RegisterSmsResultListener hides the
 * loading and reports the error. getPageName opens the agreement page, and cancelHideTimer starts
 * NotReceiveSmsActivity_.
 */
package com.torlatro.haha.ui.user.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.api.UserApi;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.comm.WebViewActivity_;
import com.torlatro.haha.ui.user.SmsVerifyCodeFragment;
import com.torlatro.haha.ui.user.SmsVerifyCodeFragment_;

public class RegisterValidSmsActivity extends BaseActionBarActivity {


	Button nextButton;

	CheckBox agreementCheckBox;

	TextView agreementLinkView;

	String mobile;

	SmsVerifyCodeFragment smsFragment;

	void initTipView() {
		// A fragment already in sms_container, such as one restored after recreation, is reused so
		// that no second copy is added. Otherwise a new one is built with the mobile number and
		// type 1.
		if (getSupportFragmentManager().findFragmentById(R.id.sms_container) instanceof SmsVerifyCodeFragment) {
			smsFragment = (SmsVerifyCodeFragment) getSupportFragmentManager().findFragmentById(R.id.sms_container);
		} else {
			smsFragment = SmsVerifyCodeFragment_.builder().withMobile(mobile).withType(1).build();
			getSupportFragmentManager().beginTransaction().add(R.id.sms_container, smsFragment).commit();
		}
		smsFragment
				.setSmsVerifyCodeListener(new RegisterSmsStateListener(this));

		// setFlags replaces all existing paint flags, so the link text keeps only underlining and
		// anti-aliasing.
		agreementLinkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
	}

	void getPageName() {
		WebViewActivity_
				.builder(this)
				.title(getResources().getString(R.string.title_activity_haha_agreement))
				.url(AppConfig.APP_AGREEMENT_URL).start();
	}
	
	void cancelHideTimer() {
		NotReceiveSmsActivity_.intentFor(this).start();
	}

	void removeTipView() {
		// Does nothing while the fragment is missing or its input is invalid.
		if (smsFragment != null && smsFragment.isInputValid()) {
			requestVerifyCode(smsFragment.getMobile(), smsFragment.getVerifyCode());
		}
	}

	void onAgreementChanged(CompoundButton compoundButton, boolean checked) {
		updateNextButton();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * The next button is enabled only when both the fragment input is valid and the box is
	 * checked. With no fragment, valid stays false and the button is disabled.
	 */
	void updateNextButton() {
		boolean valid = false;
		if (smsFragment != null) {
			valid = smsFragment.isInputValid();
		}
		boolean agreeBox = agreementCheckBox.isChecked();
		if (valid && agreeBox) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}

	private void requestVerifyCode(String phone, String verifyCode) {
		LoadingDialogUtils.showLoading(this,
				R.string.loading_verify_verification_code);

		addRequest(UserApi.validSmsCode(phone, verifyCode,
				0, 1,
				new RegisterVerifySuccessListener(this),
				new RegisterSmsResultListener(this)));
	}
}
