/*
 * Shows and changes which social accounts are bound to the signed-in user. Sina Weibo can be
 * toggled here, while a Tencent Weibo binding is only read back from storage. initTipView starts
 * ShareSDK, loads the stored bindings and turns on the switch for each platform it finds.
 * getPageName toggles Sina: with no bound account it starts SDK authorization through
 * authListener, otherwise it sends a delete request. bindAccount posts the account's credentials
 * to the server, and removeTipView writes the non-null accounts back into the user's row as a JSON
 * list.
 */
package com.torlatro.haha.ui.user;

import android.content.ContentValues;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.app.model.SocialShare;
import com.torlatro.haha.R;
import com.torlatro.haha.api.UserOpenApi;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;

public class BindingShareActivity extends BaseActionBarActivity {

	ImageView tencentSwitch;
	TextView tencentNameView;
	TextView tencentStatusView;
	TextView sinaStatusView;
	TextView sinaNameView;
	ImageView sinaSwitch;

	SocialShare tencentAccount;
	SocialShare sinaAccount;

	String sinaPlatformName;
	String tencentPlatformName;

	Platform sinaPlatform;

	Handler handler = new BindingShareHandler(this);

	private PlatformActionListener authListener = new BindingSharePlatformListener(
			this);

	private void bindAccount(SocialShare social) {

		// A null account sends no request and shows no message.
		if (social == null) {
			return;
		}

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_open_uid", social.uid);
		params.put("user_open_token", social.token);
		params.put("user_open_expire", social.expire);
		params.put("user_open_source", social.source);

		showMessage("正在绑定账号...");

		// Both listeners are given the same account, so the success and failure paths know which
		// binding the request was for.
		addRequest(UserOpenApi.setUserOpen(params,
				new BindingShareResponseListener(this, social),
				new BindingShareErrorListener(this, social)));

	}

	// Lets the handler reach the private bind method.
	static void access$1200(BindingShareActivity activity, SocialShare social) {
		activity.bindAccount(social);
	}

	private void unbindAccount(SocialShare social) {
		if (social == null) {
			return;
		}

		showMessage("正在解绑...");
		addRequest(UserOpenApi.deleteUserOpen(social.id,
				new UnbindResponseListener(this, social),
				new UnbindErrorCallback(this)));

	}

	/**
	 * Resets the Sina row to unbound and drops the SDK's stored Sina authorization, then persists
	 * through removeTipView. sinaAccount is not cleared here, so it stays in the stored list
	 * unless the caller has already set it to null.
	 */
	final void cancelHideTimer() {
		sinaPlatform.removeAccount();
		sinaStatusView.setText("未绑定");
		sinaSwitch.setImageResource(R.drawable.switch_off);
		sinaNameView.setText(sinaPlatformName);

		removeTipView();
	}

	final void removeTipView() {

		// Sina goes first, then Tencent; with both null the stored value is an empty JSON list.
		ArrayList<SocialShare> shares = new ArrayList<SocialShare>();
		if (sinaAccount != null) {
			shares.add(sinaAccount);
		}

		if (tencentAccount != null) {
			shares.add(tencentAccount);
		}

		// Store the bound accounts as JSON in the user's record
		com.google.gson.Gson gson = new com.google.gson.Gson();
		// The Type from BindingShareResultCallback tells Gson the element type of the list being
		// serialized.
		String sharesStr = gson.toJson(shares, new BindingShareResultCallback(this)
				.getType());
		ContentValues values = new ContentValues();
		values.put("social_shares", sharesStr);
		// Overwrites only the social_shares column of the current user's row, keyed by the id held
		// in SharedPrefs.
		UserDao.update(this, values, SharedPrefs.OwnUserConfig.getId());

	}

	void initTipView() {
		ShareSDK.initSDK(this);
		sinaPlatform = ShareSDK.getPlatform(this, SinaWeibo.NAME);

		// Each stored share is matched by its source against the platform names loaded from
		// resources. Sources matching neither are ignored, and a switch is only turned on here, so
		// a platform missing from a non-empty list keeps the image it already has.
		ArrayList<SocialShare> shares = UserDao.getSocialSharesInBindingPage(this);
		if (shares != null && !shares.isEmpty()) {
			for (SocialShare social : shares) {
				if (social.source.equals(sinaPlatformName)) {
					sinaAccount = social;
					sinaSwitch.setImageResource(R.drawable.switch_on);
					handler.sendEmptyMessage(1);
				} else if (social.source.equals(tencentPlatformName)) {
					tencentAccount = social;
					tencentSwitch.setImageResource(R.drawable.switch_on);
					handler.sendEmptyMessage(2);
				}
			}

		} else {
			sinaSwitch.setImageResource(R.drawable.switch_off);
			tencentSwitch.setImageResource(R.drawable.switch_off);
		}
	}

	/**
	 * Only Sina is toggled; this class has no matching path for Tencent.
	 */
	void getPageName() {
		if (sinaAccount == null) {
			sinaPlatform.setPlatformActionListener(authListener);
			sinaPlatform.authorize();
		} else {
			unbindAccount(sinaAccount);
		}
	}

}
