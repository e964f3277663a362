/*
 * Collects an optional insurant name and ID-card number during registration, then moves on to
 * RegisterSetDailyRouteActivity_ with the user object. The activity joins
 * RegisterSetDailyRouteActivity.FLOW_GROUP on ActivityStack in onCreate and leaves it in
 * onDestroy, so those two calls must stay paired. The subclass fills the view fields and
 * insurantUser before it calls initTipView, which styles the tip text and makes the link
 * clickable. getPageName checks the two inputs and decides whether to continue.
 */
package com.torlatro.haha.ui.user.login;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.app.model.detail.User;
import com.torlatro.haha.R;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.util.ActivityStack;
import com.torlatro.haha.util.StringUtils;
import com.torlatro.haha.util.ViewUtils;

public class RegisterSetInsurantActivity extends BaseActionBarActivity {

	TextView insurantInfoView;
	TextView insurantLinkView;
	EditText idCardInput;
	EditText nameInput;
	
	/**
	 * Read from the "user" extra by the subclass. It is the object forwarded to the next screen,
	 * and it receives the name and ID card only when both fields are filled in.
	 */
	User insurantUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().pushGroup(RegisterSetDailyRouteActivity.FLOW_GROUP, this);
	}

	@Override
	protected void onDestroy() {
		ActivityStack.getInstance().popGroup(RegisterSetDailyRouteActivity.FLOW_GROUP);
		super.onDestroy();
	}
	
	void initTipView() {

		String text = "使用示例出行预订线路，将由中国人寿提供拼车保险，为车主和乘客双方提供安全保障。";
		String keyword = "中国人寿";
		// pos is where the keyword starts and end is the index just past it. The same range is
		// used for both the colour span and the 1.8x size span.
		int pos = text.indexOf(keyword);
		int end = pos + keyword.length();
		int color = getResources().getColor(R.color.haha_orange);

		// colour and enlarge the insurer's name inside the tip
		ViewUtils.setColorAndSizeSpan(insurantInfoView, text, pos, end, color,
				pos, end, 1.8f);

		String linkText = "保险说明";

		SpannableString spannable = new SpannableString(linkText);
		spannable.setSpan(new ForegroundColorSpan(color), 0,
				linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		insurantLinkView.setLinkTextColor(color);
		// The click span covers the whole link text. LinkMovementMethod on the view is what lets
		// that span receive taps.
		spannable.setSpan(new SpanClickListener(this), 0, linkText.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		insurantLinkView.setText(spannable);
		insurantLinkView.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	void getPageName() {
		String nameStr = nameInput.getText().toString().trim();
		String idCardStr = idCardInput.getText().toString().trim();
		// Leaving both fields empty skips this step and forwards insurantUser unchanged. Filling
		// only one shows a toast and stays on the screen.
		if(TextUtils.isEmpty(nameStr) && TextUtils.isEmpty(idCardStr)) {
			RegisterSetDailyRouteActivity_.intentFor(RegisterSetInsurantActivity.this).withUser(insurantUser).start();
		} else if(TextUtils.isEmpty(nameStr) || TextUtils.isEmpty(idCardStr)) {
			showLongToast("请填写完整信息");
		} else {
			// Both fields are present here; the user object is written and forwarded only if
			// StringUtils accepts the ID card, and otherwise the input shows an error and takes
			// focus.
			if(StringUtils.isValidIdCard(idCardStr)) {
				insurantUser.insurantName = nameStr;
				insurantUser.insurantIdCard = idCardStr;
				RegisterSetDailyRouteActivity_.intentFor(RegisterSetInsurantActivity.this).withUser(insurantUser).start();
			} else {
				idCardInput.setError("身份证格式错误");
				idCardInput.requestFocus();
			}
		}
	}
}
