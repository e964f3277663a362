/*
 * Lets the signed-in user edit their nickname, gender, avatar and profile background. initTipView
 * loads the user row from UserDao, and bindUserInfo fills the form from it. getPageName and
 * cancelHideTimer each start a square photo pick as wide as the screen, after setting
 * imageSizeMode so that pickPhoto picks the maximum size. onActivityResult passes pick, crop and
 * camera results on to the PhotoPicker, and uploadPicture sends a chosen file along with its size
 * mode. removeTipView validates the form and submitInfo sends it to the server; saveUserInfo
 * writes the values into the local user row.
 */
package com.torlatro.haha.ui.user;

import android.content.ContentValues;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.model.Picture;
import com.app.model.detail.User;
import com.android.volley.toolbox.ImageLoader;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.api.UserApi;
import com.torlatro.haha.api.UserSave2Request;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;
import com.torlatro.haha.ui.view.RoundCornerNetWorkImageView;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.PhotoPicker;
import com.torlatro.haha.util.SharedPrefs;
import com.torlatro.haha.util.StringUtils;
import com.torlatro.haha.util.ToastUtil;

public class EditUserInfoActivity extends BaseActionBarActivity {

	static final Object TAG = "EditUserInfoActivity";

	RoundCornerNetWorkImageView backgroundView;
	EditText nickEdit;
	RadioButton womanRadio;
	CircleNetWorkImageView avatarView;
	RadioButton menRadio;
	RadioGroup genderGroup;

	/**
	 * Picture results for the avatar and background. A null value means the server request gets a
	 * null path and saveUserInfo leaves the stored columns unchanged.
	 */
	Picture avatarInfo;
	Picture backgroundInfo;

	User userInfo;

	/**
	 * Set to 0 by getPageName and 1 by cancelHideTimer; pickPhoto uses 1024 for 0 and 960 for any
	 * other value.
	 */
	int imageSizeMode;
	private PhotoPicker photoPicker;

	private void pickPhoto(int width, int height) {

		// Without a network the method returns after the toast, before the picker is even created.
		if (!DialogUtils.isNetworkAvailable(this)) {
			ToastUtil.show(this, "没有连接互联网");
			return;
		}

		ensurePhotoPicker();

		// For example, getPageName sets the mode to 0, so the maximum size is 1024;
		// cancelHideTimer sets 1, giving 960.
		if (imageSizeMode == 0) {
			photoPicker.setMaxSize(1024);
		} else {
			photoPicker.setMaxSize(960);
		}
		photoPicker.setCropSize(width, height);
		photoPicker.pick();

	}

	void uploadPicture(final int imageSize, String imagePath) {
		showLoadingRes(R.string.loading_upload_picture);
		// The same size mode goes to both the callback and the upload call, so the result can be
		// matched to the request.
		ImageUploadCallback callback = new ImageUploadCallback(this, imageSize);
		UserApi.uploadUserPic(imageSize, imagePath, callback);
	}

	final void saveUserInfo(final String nickname, final int gender,
			final Picture avatarInfo, final Picture backgroundInfo) {
		SharedPrefs.OwnUserConfig.clearCachedUser();
		ContentValues values = new ContentValues();
		values.put("nick", nickname);
		values.put("gender", gender);
		// The avatar stores both the full and the thumbnail URL, while the background stores only
		// its full URL.
		if (avatarInfo != null) {
			values.put("avatar", avatarInfo.url);
			values.put("avatar_thumbnail", avatarInfo.smallUrl);
		}
		if (backgroundInfo != null) {
			values.put("space_background", backgroundInfo.url);
		}
		UserDao.update(this, values, SharedPrefs.OwnUserConfig.getId());
	}

	private void bindUserInfo() {

		String nickName = userInfo.nick;

		// Nicknames are cut to 12 characters and the cut value is written back to userInfo. For
		// example, a 15-character nick keeps its first 12.
		if (nickName.length() > 12) {
			nickName = nickName.substring(0, 12);
			userInfo.nick = nickName;
		}

		nickEdit.setText(nickName);

		// Places the cursor at the end of the text.
		if (!TextUtils.isEmpty(nickName)) {
			nickEdit.setSelection(nickName.length());
		}

		int gender = userInfo.gender;
		// Gender 1 checks the men button and 2 the woman button; any other value leaves both
		// unchecked.
		if (gender == 1) {
			menRadio.setChecked(true);
		} else if (gender == 2) {
			womanRadio.setChecked(true);
		} else {
			menRadio.setChecked(false);
			womanRadio.setChecked(false);
		}

		// Attached after the initial checks are set, so those checks made in code don't reach the
		// listener.
		genderGroup.setOnCheckedChangeListener(new EditUserInfoGenderChangedListener(this));

		avatarView.setDefaultImageResId(R.drawable.user_default_avatar_circle);
		backgroundView.setDefaultImageResId(R.drawable.default_usercent_top);

		ImageLoader imageLoader = HahaApplication.getInstance().getImageLoader();
		// An empty URL passes null, so the view falls back to the default image set above instead
		// of keeping an old one.
		if (StringUtils.isNotEmpty(userInfo.avatarThumbnail)) {
			avatarView.setImageUrl(userInfo.avatarThumbnail, imageLoader);
		} else {
			avatarView.setImageUrl(null, imageLoader);
		}

		if (StringUtils.isNotEmpty(userInfo.spaceBackground)) {
			backgroundView.setImageUrl(userInfo.spaceBackground, imageLoader);
		} else {
			backgroundView.setImageUrl(null, imageLoader);
		}

	}

	/**
	 * Stops at the first failure, so only one message is shown: the gender check runs before the
	 * nickname check.
	 */
	private boolean validateInput() {
		if (userInfo.gender == 0) {
			ToastUtil.show(this, "请选择性别");
			return false;
		}

		if (userInfo.nick == null || TextUtils.isEmpty(userInfo.nick.trim())) {
			nickEdit.setError("请输入称呼");
			return false;
		}

		return true;

	}

	/**
	 * Created lazily; onActivityResult calls this too, so a result that reaches an instance which
	 * never picked still has a picker.
	 */
	private void ensurePhotoPicker() {

		if (photoPicker == null) {
			photoPicker = new AvatarPickCallback(this, this);
		}
	}

	public void submitInfo(final String nickname, final int gender, final Picture avatarInfo,
			final Picture backgroundInfo) {
		// The request carries each picture's local path, not its URL; a null Picture sends null.
		String mHeadImg = null;
		if (avatarInfo != null) {
			mHeadImg = avatarInfo.path;
		}

		String bgImage = null;
		if (backgroundInfo != null) {
			bgImage = backgroundInfo.path;
		}

		showLoadingRes(R.string.loading_submit_info);
		// Birthday isn't edited here and is sent back unchanged from the loaded user.
		String birthday = userInfo.birthday;
		UserSave2Request request = UserSave2Request.create(
				nickname,
				String.valueOf(gender),
				mHeadImg,
				bgImage,
				birthday,
				new ProfileSaveListener(this, nickname, gender, avatarInfo, backgroundInfo),
				new EditUserInfoErrorListener(this));
		addRequest(request);
	}

	void initTipView() {
		userInfo = UserDao.getUserInUserInfo(this, SharedPrefs.OwnUserConfig.getId());
		bindUserInfo();
	}

	void getPageName() {
		imageSizeMode = 0;
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		pickPhoto(screenWidth, screenWidth);
	}

	void cancelHideTimer() {
		imageSizeMode = 1;
		pickPhoto(getResources().getDisplayMetrics().widthPixels,
				getResources().getDisplayMetrics().widthPixels);
	}

	void removeTipView() {
		// The trimmed text is stored in userInfo before validation, because validateInput reads
		// userInfo.nick and not the view.
		String nickname = nickEdit.getText().toString().trim();
		userInfo.nick = nickname;
		if (validateInput()) {
			submitInfo(nickname, userInfo.gender,
					avatarInfo, backgroundInfo);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		ensurePhotoPicker();

		Logger.logDebugObjects(TAG, "Fragment onActivityResult:" + requestCode);
		// The three request codes are handled only with RESULT_OK. Otherwise a result code of -100
		// shows a failure toast, and anything else, such as a cancelled pick, goes to super.
		if (requestCode == PhotoPicker.REQUEST_PICK && resultCode == RESULT_OK) {
			photoPicker.onPickResult(data);
		} else if (requestCode == PhotoPicker.REQUEST_CROP && resultCode == RESULT_OK) {
			photoPicker.onCropResult(data);
		} else if (requestCode == PhotoPicker.REQUEST_CAMERA && resultCode == RESULT_OK) {
			photoPicker.onCameraResult();
		} else if (resultCode == -100) {
			Logger.logDebugObjects(TAG, "=================失败了");
			ToastUtil.show(this, "图片选择失败请重新选择!");
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

}
