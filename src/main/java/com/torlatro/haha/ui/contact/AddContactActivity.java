/*
 * Lets the user add a contact by typing a mobile number or by picking one from the system contacts
 * screen. Both paths end in searchMobile, which queues a lookup request whose listeners handle the
 * result. Views and click handling are bound by AddContactActivity_. That subclass also routes
 * activity results back here by request code.
 */
package com.torlatro.haha.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.torlatro.haha.R;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.UserRequests;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.ui.view.EditTextWithCancelBtn;
import com.torlatro.haha.util.DialogUtils;

public class AddContactActivity extends BaseActionBarActivity {

	EditTextWithCancelBtn mobileInput;

	void openSystemContacts() {
		Intent intent = new Intent(this,
				AddContactFromSystemContactActitivy.class);
		// Request code 2 is routed to onSystemContactResult by AddContactActivity_.
		startActivityForResult(intent, 2);
	}

	void handleSearchResult(int userId) {
		// Request code 1 comes back to handleDefaultResult.
		UserInfoActivity_.createBuilder(this).userId(userId).startForResult(1);
	}

	private void searchMobile(String mobile) {
		// A picked system contact may carry no number, so the check is repeated here.
		if (TextUtils.isEmpty(mobile)) {
			showLongToast("联系人没有手机号");
		} else {
			showLoading();
			BaseRequest<Integer> request = UserRequests.getContactByMobile(
					mobile, new AddContactResultListener(this,mobile),
					new AddContactErrorListener(this));
			addRequest(request);
		}
	}

	final void sendInvite(final String mobile) {
		String smsText = "邀请对方加入吧：\n"
				+ getString(R.string.add_contact_by_sms);
		final HaHaBaseDialog inviteDialog = HaHaBaseDialog_.builder()
				.setTitle("该用户尚未加入哈哈拼车").setContent(smsText).setOkButtonText("发送").build();
		inviteDialog.setOkListener(new ContactCallClickListener(this,mobile,smsText));
		DialogUtils.showDialog(this, inviteDialog, "add_contact");
	}

	void afterViews() {
		initMobileInput();
	}

	private void initMobileInput() {
		mobileInput.getEdit_input().setTextColor(
				getResources().getColor(R.color.text_color_grey2));
		mobileInput.getEdit_input().setHintTextColor(
				getResources().getColor(R.color.text_color_grey3));
		mobileInput.getEdit_input().setHint("搜索手机号添加朋友");
		mobileInput.getEdit_input().setTextSize(16);
	}

	void onSearchClick() {
		String mobile = mobileInput.getEdit_input().getText().toString().trim();
		if (TextUtils.isEmpty(mobile)) {
			mobileInput.getEdit_input().setError("手机号不能为空");
			mobileInput.requestFocus();
		} else if (mobile.length() != 11) {
			mobileInput.getEdit_input().setError("手机号码格式错误");
			mobileInput.requestFocus();
		} else {
			searchMobile(mobile);
		}
	}

	void handleDefaultResult(int resultCode, Intent data) {
		// DialogUtils.finishAll runs only when the returned data is recognised as an added result.
		if(DialogUtils.isAddedResult(data)){
			DialogUtils.finishAll((Activity) this);
		}
	}

	void onSystemContactResult(int resultCode, Intent data) {
		// Only a confirmed pick is searched; the number arrives in the haha_extra_data extra.
		if (resultCode == RESULT_OK) {
			String mobile = data.getStringExtra("haha_extra_data");
			searchMobile(mobile);
		}
	}

}
