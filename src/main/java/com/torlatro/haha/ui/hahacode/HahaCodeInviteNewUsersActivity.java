/*
 * Screen that invites someone by phone number using a code passed in by the caller. Each edit to
 * the phone field is checked, and a well-formed mobile number is sent to the server; the reply
 * decides whether the tip and send button appear. The number can also be filled in from the
 * contact list. The last number checked is kept in phoneNumber, which sendInvite then uses, so a
 * check must come before a send.
 */
package com.torlatro.haha.ui.hahacode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torlatro.haha.api.CheckInvitedMobileRequest;
import com.torlatro.haha.api.SendInvitedRequest;
import com.torlatro.haha.model.HahaCode;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.util.StringUtils;

public class HahaCodeInviteNewUsersActivity extends BaseActionBarActivity{
	
	/**
	 * The generated subclass routes results with request code 1001, which is this value, to
	 * onContactPicked.
	 */
	private final static int INVITE_CONTACT_LIST = 1001;
	
	HahaCode hahaCode;
	
	TextView tip;
	
	TextView hahacode;
	
	EditText phone;
	
	Button sendInviteBtn;
	
	String tipMessage;
	String phoneNumber;
	
	/**
	 * Despite its name, this opens the contact list for a result; the chosen number comes back
	 * through onContactPicked.
	 */
	void removeTipView(){
		startActivityForResult(new Intent(this, HahaCodeContactListActivity.class), INVITE_CONTACT_LIST);
	}
	
	void onSendInviteClick(){
		sendInvite();
	}
	
	/**
	 * Only a RESULT_OK result with a non-empty number fills the field. Setting the text fires the
	 * phone watcher, and the cursor is moved to the end of the number.
	 */
	void onContactPicked(int resultCode, Intent data){
		if(Activity.RESULT_OK == resultCode){
			String number = data.getStringExtra("mobile");
			if(!TextUtils.isEmpty(number)){
				phone.setText(number);
				phone.setSelection(number.length());
			}
		}
	}
	
	void initTipView(){
		if(hahaCode!=null){
			showHahaCodeHint();
		}
		
	}
	
	/**
	 * Colours just the inserted code. "%s" sits at index 8, so a code "AB12" of length 4 colours
	 * characters 8 to 11, and end is 12.
	 */
	private void showHahaCodeHint(){
		String str = "使用haha码 %s 邀请用户";
		int start = str.indexOf("%s");
		int end = start+hahaCode.getHaha_code().length();
		
		str = str.replaceFirst("%s", hahaCode.getHaha_code());
		
		SpannableString spanableInfo = new SpannableString(str);
		spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#fd642b")),start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		hahacode.setText(spanableInfo);
	}
	
	/**
	 * Only a valid mobile number triggers a server check. Any other input clears the stored number
	 * and message and hides the tip and send button, so a stale number can't be sent.
	 */
	void onPhoneChanged(){
		String phoneStr= phone.getText().toString().toString();
		if(!TextUtils.isEmpty(phoneStr) && StringUtils.isMobileNumber(phoneStr)){
			checkUser(phoneStr);
	    }else{
	    	phoneNumber = "";
	    	tipMessage = "";
	    	tip.setVisibility(View.GONE);
	    	sendInviteBtn.setVisibility(View.GONE);
	    }
	}
	
	/**
	 * The number is stored before the request so that a later sendInvite uses the number that was
	 * checked. The reply reaches showInviteStatus through InviteResponseListener.
	 */
	private void checkUser(String phoneNumber){
		this.phoneNumber = phoneNumber;
		addRequest(CheckInvitedMobileRequest.create(phoneNumber , hahaCode.getHaha_code_id(), new InviteResponseListener(this), new InviteErrorListener(this)));
	}
	
	
	private void sendInvite(){
		// The number and code go to the server, and the outcome is handled by the success and
		// error listeners passed in here.
		addRequest(SendInvitedRequest.create(phoneNumber, hahaCode.getHaha_code(), new InviteSuccessListener(this), new SendInviteErrorListener(this)));
	}
	
	// status 0: not registered yet, 1: already invited by another user, 2: already joined
	void showInviteStatus(final int haha_status ,String haha_message){
		this.tipMessage = haha_message;
		switch (haha_status) {
		case 0:
			tip.setText("TA没有加入哈哈拼车，快邀请吧！");
			tip.setVisibility(View.VISIBLE);
			sendInviteBtn.setVisibility(View.VISIBLE);
			break;
		case 1:
			tip.setText("该用户已经被其它用户邀请了!");
			tip.setVisibility(View.VISIBLE);
			sendInviteBtn.setVisibility(View.GONE);
			break;
		case 2:
			tip.setText("已加入哈哈拼车!");
			tip.setVisibility(View.VISIBLE);
			sendInviteBtn.setVisibility(View.GONE);
			break;
		// Any other status leaves the tip and send button as they were.
		default:
			break;
		}
	}
	
	/**
	 * Opens whichever app handles ACTION_SENDTO for the smsto: address, with the text pre-filled;
	 * the message is not sent from here.
	 */
	void sendSms(String number, String text){
		Uri uri = Uri.parse("smsto:" + number);
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO , uri);
		sendIntent.putExtra("sms_body",text);
		startActivity(sendIntent);
	}
	
}
