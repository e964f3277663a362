/*
 * Shows the logged-in user's profile and opens the screens that edit or inspect its parts. Each
 * onResume runs UserCenterLoadTask on BackgroundExecutor, and refresh also asks UserApi for fresh
 * details with this activity's listeners. bindUser stores a User and fills the profile, rating,
 * phone, address, tags and counters from it. That stored user is the shared state: most open
 * methods do nothing while it is null, and onSignResult updates both it and the local UserDao
 * record.
 */
package com.torlatro.haha.ui.user;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.model.SocialShare;
import com.app.model.detail.User;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.api.UserApi;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.ui.ad.ActiveActivity;
import com.torlatro.haha.ui.comm.BaseFragmentActivity;
import com.torlatro.haha.ui.comm.InputOnlyActivity;
import com.torlatro.haha.ui.comm.WebViewActivity_;
import com.torlatro.haha.ui.hahacode.HahaCodeListActivity_;
import com.torlatro.haha.ui.insurant.AddInsurantActivity_;
import com.torlatro.haha.ui.insurant.InsurantListActivity_;
import com.torlatro.haha.ui.user.withdrawal.UserBindActivity_;
import com.torlatro.haha.ui.user.withdrawal.UserBindListActivity_;
import com.torlatro.haha.ui.user.withdrawal.UserBindVerificationPasswordActivity_;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;
import com.torlatro.haha.util.BackgroundExecutor;
import com.torlatro.haha.util.SharedPrefs;
import com.torlatro.haha.util.StringUtils;
import com.torlatro.haha.util.ViewUtils;

import hirondelle.date4j.DateTime;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * @Description 用户个人中心界面
 */
public class UserCenterActivity extends BaseFragmentActivity {

	CircleNetWorkImageView avatarView;
	NetworkImageView coverImageView;

	ImageView genderIcon;
	TextView signView;
	TextView birthdayView;

	TextView nameView;
    TextView nicknameView;
	TextView levelView;

	TextView phoneView;
	TextView bindStatusView;
	TextView workStatusView;
	TextView addressView;

	RatingBar ratingBar;
	TextView ratingView;

	TextView insuranceView;

	View driverView;

	TextView titleView;

	LinearLayout tagContainer;

	/**
	 * Size and margin of each social tag icon, in pixels as LinearLayout.LayoutParams takes them.
	 */
	int tagSize;
	int tagMargin;

	User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling finish in onCreate ends the activity before onResume, so loadUserInfo never runs
        // for a logged-out user.
        if(!SharedPrefs.OwnUserConfig.isLoggedIn()){
            finish();
        }
    }

	@Override
	protected void onResume() {
		super.onResume();
		loadUserInfo();
	}

	private void updateDriverVisibility() {
		// The driver section is visible only when the stored haha code value equals 1.
		if (SharedPrefs.OwnUserConfig.getHahaCode() == 1) {
			driverView.setVisibility(View.VISIBLE);
		} else {
			driverView.setVisibility(View.GONE);
		}
	}

	private void showTags() {
		if (user == null) {
			return;
		}

		ArrayList<SocialShare> sources = user.socialShares;

		// Clearing first keeps repeated binds from stacking duplicate icons.
		tagContainer.removeAllViews();

		if (sources != null && !sources.isEmpty()) {
			for (SocialShare source : sources) {
				ImageView view = new ImageView(this);
				view.setImageResource(ViewUtils.getBindIconRes(
						this, source.source));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tagSize, tagSize);
				// Margins on top, right and bottom only, so icons sit in a row spaced by
				// tagMargin.
				params.setMargins(0, tagMargin, tagMargin, tagMargin);
				tagContainer.addView(view, params);
			}
		}
	}

	private void bindProfile() {
		if (user == null) {
			return;
		}

		String avatarUrl = user.avatarThumbnail;
		// Placeholders are set before any URL so a blank or failing load still shows the default
		// image.
		avatarView
				.setDefaultImageResId(R.drawable.user_default_avatar_circle);
		avatarView.setErrorImageResId(R.drawable.user_default_avatar_circle);

		coverImageView
				.setDefaultImageResId(R.drawable.default_usercent_top);
		coverImageView.setErrorImageResId(R.drawable.default_usercent_top);

		ImageLoader imageLoader = HahaApplication.getInstance().getImageLoader();
		// With no avatar URL the image is cleared and the click listener removed, so only a real
		// avatar can be tapped.
		if (StringUtils.isNotEmpty(avatarUrl)) {
			avatarView.setImageUrl(avatarUrl, imageLoader);
			avatarView
					.setOnClickListener(new UserCenterAvatarClickListener(this));
		} else {
			avatarView.setImageUrl(null, imageLoader);
			avatarView.setOnClickListener(null);
		}

		nameView.setText(user.nick);
        nicknameView.setText(user.nick);
		setGender(user.gender);

		if (StringUtils.isNotEmpty(user.spaceBackground)) {
			coverImageView.setImageUrl(user.spaceBackground, imageLoader);
		} else {
			coverImageView.setImageUrl(null, imageLoader);
		}
	}

	private void updateBindText() {
		if (user.homeGeo == null || user.workGeo == null) {
			bindStatusView.setText("");
		} else {
			bindStatusView.setText("");
		}
	}

	private void updateInsuranceText() {
		if (hasInsurants()) {
			insuranceView.setText("");
		} else {
			insuranceView.setText("");
		}
	}

	private boolean hasInsurants() {
		return user != null && user.insurants != null
				&& user.insurants.size() > 0;
	}

	/**
	 * 1 shows the male icon and 2 the female; any other value hides the icon.
	 */
	private void setGender(int gender) {
		if (gender == 1) {
			genderIcon.setImageResource(R.drawable.ic_gender_male);
		} else if (gender == 2) {
			genderIcon.setImageResource(R.drawable.ic_gender_female);
		} else {
			genderIcon.setVisibility(View.GONE);
		}
	}

	private void setBirthday(String birthdayStr) {
		// An empty or unparseable value leaves the field as it was; a parseable one is shown in
		// the YYYY-MM-DD pattern.
		if (!TextUtils.isEmpty(birthdayStr)
				&& DateTime.isParseable(birthdayStr)) {
			DateTime formatter = new DateTime(birthdayStr);
			birthdayView.setText(formatter.format("YYYY-MM-DD"));
		}
	}

	private void setSignature(String sign) {
		// An empty signature leaves the previous text in place.
		if (!TextUtils.isEmpty(sign)) {
			signView.setText(sign);
		}
	}

	private void loadUserInfo() {
		BackgroundExecutor.execute(new UserCenterLoadTask(this));
	}

	private void showPhone() {
		if (user == null) {
			return;
		}

		String phone = user.mobile;
		// mask the middle digits of an 11-digit number
		if (phone != null && phone.length() == 11) {
			StringBuilder sb = new StringBuilder();
			phone = sb.append(phone.substring(0, 3)).append("****")
					.append(phone.substring(7, 11)).toString();
		}
		phoneView.setText(phone);
	}

	private void showRating() {
		if (user == null) {
			return;
		}

		ratingBar.setRating(user.score);
		ratingView.setText("(" + user.starPeopleNumber + "");
	}

	private void showAddress() {
		if (user == null) {
			return;
		}

		addressView.setText(user.getDriverReviewText());
	}

	private void updateWorkStatus() {
		if (SharedPrefs.OwnUserConfig.getBindNum() <= 0) {
			workStatusView.setText("");
		} else {
			workStatusView.setText("");
		}
	}

	/**
	 * On success the signature from the "haha_extra_data" extra goes into the in-memory user, is
	 * written to UserDao under that user id, and is shown.
	 */
	void onSignResult(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			String signature = data.getStringExtra("haha_extra_data");
			user.sign = signature;
			ContentValues values = new ContentValues();
			values.put("sign", signature);
			UserDao.update(getApplicationContext(), values, user.userId);

			setSignature(signature);
		}
	}

	/**
	 * A null user is stored but leaves every view unchanged.
	 */
	void bindUser(User u) {
		user = u;
		if (user != null) {
			bindProfile();
			showRating();
			showPhone();
			showAddress();
			updateWorkStatus();
			updateBindText();
			setSignature(user.sign);
			setBirthday(user.birthday);
			updateDriverVisibility();
			levelView.setText(user.level + "");
			updateInsuranceText();
			showTags();
            titleView.setText(user.followCount + "");
		}
	}

	void refresh() {
		// 加载本地用户信息
		loadUserInfo();
		// 从服务器获取最新数据
		requestUserInfo();
	}

	void requestUserInfo() {
		addRequest(UserApi.getSelfDetail(
				new UserCenterResultListener(this), new UserCenterErrorListener(
						this)), this);
	}

	/**
	 * Uses the User's own bindNum and bindPassword: nothing bound and no password opens binding,
	 * nothing bound with password 1 opens verification, and anything else opens the bind list.
	 */
	void openBindList() {
		if (user == null) {
			return;
		}
		if (user.bindNum == 0 && user.bindPassword == 0) {
			UserBindActivity_.newBuilder(this).isProfile(true).start();
		} else if (user.bindNum == 0 && user.bindPassword == 1) {
			UserBindVerificationPasswordActivity_.newBuilder(this).start();
		} else {
			UserBindListActivity_.newBuilder(this).start();
		}
	}

	void openDailyPoi() {
		if (user != null) {
			SetDailyPoiActivity_.builder(this).withAction(1)
					.start();
		}
	}

	void openDriverVerify() {
		if (user != null) {
			UserDriverVerifyActivity_.intentBuilder(this).start();
		}
	}

	void openInsurants() {
		if (user != null) {
			// A null insurant list opens the add screen for result code 2; any list, even an empty
			// one, opens the list screen.
			if (user.insurants == null) {
				AddInsurantActivity_.intentBuilder(this).startForResult(2);
			} else {
				InsurantListActivity_.intentBuilder(this).start();
			}
		}
	}

	void openHahaCodes() {
		if (user != null) {
			HahaCodeListActivity_.createIntentBuilder(this).start();
		}
	}

	void openSetting() {
		PersonalizedSettingActivity_.builder(this).start();
	}

	void openPassword() {
		if (user != null) {
			UpdatePasswordActivity_.newBuilder(this).user(user).resetPassword(0).start();
		}
	}

	void openShare() {
		if (user != null) {
			BindingShareActivity_.intent(this).start();
		}
	}

	void openSignInput() {
		if (user != null) {
			InputOnlyActivity.start(this, UpdateUserSignActivity.class,
					user.sign, 1);
		}
	}

	void openActive() {
		if (user != null) {
			// The level detail address is the configured base with the user id appended directly.
			ActiveActivity.start(this, AppConfig.USER_LEVEL_DETAIL_URL + user.userId,
					false);
		}
	}

	void openWebPage() {
		if (user != null) {
			try {
				// If scoreUrl is null the text starts with "null", has no protocol, and the URL
				// check below throws.
				String address = user.scoreUrl + "/user_id/" + user.userId;
				// validates the address before opening it
				new URL(address);
				WebViewActivity_.builder(this).title("")
						.url(address).start();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
	}

	void goBack() {
		onBackPressed();
	}

	void openEditInfo() {
		if (user != null) {
			EditUserInfoActivity_.intent(UserCenterActivity.this)
					.start();
		}
	}

}
