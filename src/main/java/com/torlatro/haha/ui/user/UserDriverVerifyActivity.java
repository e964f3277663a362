/*
 * Driver verification status screen. It loads the current user from UserDao and shows the
 * verification status, a car description, a grid of car pictures and an ETC toggle. It also lets
 * the user add, open or delete pictures. initTipView loads verifyInfo (finishing if none is
 * found), then removeTipView refreshes status, images and the ETC layout in that order. Uploads,
 * deletions and ETC changes go out as requests whose listeners are handed this activity. The
 * activity is in the "driver_verify" ActivityStack group from onCreate until onDestroy.
 */
package com.torlatro.haha.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.app.model.Picture;
import com.app.model.detail.Car;
import com.app.model.detail.User;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.api.DeleteCarPicRequest;
import com.torlatro.haha.api.UserApi;
import com.torlatro.haha.api.UserSettingApi;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.driver.authenticate.InputLicensePlateNumberActivity_;
import com.torlatro.haha.util.ActivityStack;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.PhotoPicker;
import com.torlatro.haha.util.SharedPrefs;
import com.torlatro.haha.util.StringUtils;
import com.torlatro.haha.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public class UserDriverVerifyActivity extends BaseActionBarActivity {
	/**
	 * Set in initTipView; the update and request methods dereference it, so they assume
	 * initTipView found a user.
	 */
	User verifyInfo;
	CheckBox openEtcCheckBox;

	View openEtcLayout;

	TextView failMsgText;
	Button submitButton;
	Button addCarImageButton;
	View carImageLayout;
	GridLayout carImagesGrid;
	TextView carInfoText;
	TextView statusText;
	ArrayList<Bitmap> carBitmaps;

	void addCarImageClick() {
		openImagePicker();
	}

	void onEtcCheckedChanged(CompoundButton view, boolean isChecked) {
		// Checked maps to 1 and unchecked to 0, the same encoding updateEtcLayout reads from
		// etcOpen.
		updateEtcStatus(isChecked ? 1 : 0);
	}

	void deleteLocalFile(String path) {
		// A null or empty path, or a file that no longer exists, does nothing; the result of
		// delete is ignored.
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * One listener instance is shared by every grid item; each item view carries its Picture as
	 * its tag (see addImageItem).
	 */
	private View.OnLongClickListener itemLongClickListener = new DriverVerifyImageLongClickListener(this);

	void deleteImage(Picture picture) {

		showMessage("正在删除图片...");

		// The picture id goes out as a decimal string; the success listener is given the picture
		// itself.
		addRequest(DeleteCarPicRequest.forPicture(verifyInfo.userId,
				String.valueOf(picture.id),
				new DriverVerifyDeleteResponseListener(this, picture),
				new DriverVerifyErrorListener(this)));
	}

	final void uploadImage(String path) {
		// The loading dialog is shown before the upload starts, and the upload handler is given
		// the local path.
		LoadingDialogUtils.showLoading(this, "正在上传图片.....");
		UserApi.uploadCarPic(verifyInfo.userId, path,
				new DriverVerifyUploadHandler(this, path));
	}

	private void showDriverCarInfo(String brand, String color, String plateNumber) {
		// The text is hidden only when brand, color and plate are all empty. INVISIBLE keeps its
		// space in the layout.
		if (TextUtils.isEmpty(brand) && TextUtils.isEmpty(color)
				&& TextUtils.isEmpty(plateNumber)) {
			carInfoText.setVisibility(View.INVISIBLE);
			carInfoText.setText("");
		} else {
			carInfoText.setVisibility(View.VISIBLE);
			// Order is color, brand, then plate: color "white", brand "X" and plate "A1" give
			// "white X 车牌号A1".
			String carInfo = String.format("%s %s 车牌号%s", color, brand,
					plateNumber);
			carInfoText.setText(carInfo);
		}
	}

	private void updateEtcStatus(int etcStatus) {
		// A request goes out only when the value differs from the stored one. This stops
		// setChecked in updateEtcLayout, which sets the stored value, from sending a request.
		if (etcStatus != verifyInfo.etcOpen) {
			addRequest(UserSettingApi.setEtcOpen(verifyInfo.userId, etcStatus,
					new DriverVerifySetStatusListener(this, etcStatus),
					new DriverVerifySetStatusErrorListener(this, etcStatus)));
		}
	}

	void addImageItem(int itemWidth, int itemHeight, int imageIndex) {
		Logger.logDebug("UserDriverVerifyActivity", "itemWidth:" + itemWidth
				+ ",itemHeight:" + itemHeight);

		// Three columns: index 4 gives row 1, column 1, and index 8 gives row 2, column 2.
		GridLayout.Spec row = GridLayout.spec(imageIndex / 3);
		GridLayout.Spec col = GridLayout.spec(imageIndex % 3);

		GridLayout.LayoutParams gridLayoutParams = new GridLayout.LayoutParams(row, col);

		Picture picture = verifyInfo.car.pictures.get(imageIndex);

		String url = picture.smallUrl;

		// Prefers the small image URL and falls back to the full one when it is empty.
		if (TextUtils.isEmpty(url)) {
			url = picture.url;
		}

		NetworkImageView view = (NetworkImageView) getLayoutInflater().inflate(
				R.layout.view_image_gridview_item, null, false);

		if (view != null) {

			// 8dp converted to pixels, for example 16px at density 2.0; it is applied only to the
			// right and bottom.
			int margin = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 8, getResources()
							.getDisplayMetrics());

			gridLayoutParams.width = itemWidth;
			gridLayoutParams.height = itemHeight;
			gridLayoutParams.setMargins(0, 0, margin, margin);

			view.setDefaultImageResId(R.drawable.avatar_default);

			// An invalid URL is replaced by null, so the view shows the default image.
			if (StringUtils.isValidUrl(url)) {
				view.setImageUrl(url, HahaApplication.getInstance().getImageLoader());
			} else {
				view.setImageUrl(null, HahaApplication.getInstance().getImageLoader());
			}

			// The Picture is stored as the tag so the shared long-click listener can get it from
			// the view.
			view.setTag(picture);
			view.setOnLongClickListener(itemLongClickListener);

			view.setOnClickListener(new DriverVerifyImageClickListener(this,
					imageIndex));
			carImagesGrid.addView(view, gridLayoutParams);
		}
	}

	final void updateCarImages() {

		// The add button is hidden once there are 9 or more pictures, which fills the 3x3 grid. It
		// stays visible when car or pictures are null.
		addCarImageButton
				.setVisibility(verifyInfo.car != null
						&& verifyInfo.car.pictures != null
						&& verifyInfo.car.pictures.size() >= 9 ? View.GONE
						: View.VISIBLE);

		if (verifyInfo.car != null && verifyInfo.car.pictures != null) {

			// Item creation waits for a pre-draw pass, when the grid has been laid out; invalidate
			// asks for that pass. No listener is added when there are no pictures.
			carImagesGrid.getViewTreeObserver()
					.addOnPreDrawListener(new DriverVerifyPreDrawListener(this));
			carImagesGrid.invalidate();

		}

	}

	void cancelHideTimer() {
		InputLicensePlateNumberActivity_.intentBuilder(this).start();
	}

	private void removeTipView() {
		// Status first, then images, then the ETC layout, all from the same verifyInfo.
		updateStatus();
		updateCarImages();
		updateEtcLayout();
	}

	private void updateStatus() {

		String status, action;
		// 1 shows verified, 2 rejected with the fail message visible, 0 pending, and any other
		// value unverified.
		switch (verifyInfo.driverStatus) {
		case 1:
			status = "已认证";
			action = "重新提交";
			failMsgText.setVisibility(View.GONE);
			break;
		case 2:
			status = "认证被拒绝";
			action = "重新提交";
			failMsgText.setVisibility(View.VISIBLE);
			break;
		case 0:
			status = "待审核";
			action = "提交车主认证资料";
			failMsgText.setVisibility(View.GONE);
			break;

		default:
			status = "未认证";
			action = "提交车主认证资料";
			break;

		}

		statusText.setText(status);
		submitButton.setText(action);
		// The fail text is always set, but it is visible only in the rejected case.
		failMsgText.setText(verifyInfo.driverStatusDesc);

		// When car is null, the car text keeps whatever it showed before.
		if (verifyInfo.car != null) {
			Car car = verifyInfo.car;
			showDriverCarInfo(car.brand, car.color, car.plateNumber);
		}
	}

	private void updateEtcLayout() {
		// The ETC option is shown only to verified drivers (status 1), and the box reflects the
		// stored etcOpen.
		if (verifyInfo.driverStatus == 1) {
			openEtcLayout.setVisibility(View.VISIBLE);
			openEtcCheckBox.setChecked(verifyInfo.etcOpen == 1);
		} else {
			openEtcLayout.setVisibility(View.GONE);
		}
	}

	private PhotoPicker imageChooser;

	private void ensureImageChooser() {
		// Created on first use and reused, so pick and the later result callbacks go to the same
		// picker.
		if (imageChooser == null) {
			imageChooser = new DriverVerifyPhotoPicker(this, this);
		}
	}

	void initTipView() {
		// If no user is stored for the saved id, the activity finishes and nothing else is
		// refreshed.
		verifyInfo = UserDao.getUserInUserInfo(this, SharedPrefs.OwnUserConfig.getId());
		if (verifyInfo == null) {
			finish();
		} else {
			removeTipView();
		}
	}

	private void openImagePicker() {

		// Offline users get a toast and no picker is opened.
		if (!DialogUtils.isNetworkAvailable(this)) {
			ToastUtil.show(this, "没有连接互联网");
		} else {
			ensureImageChooser();
			HahaApplication.getInstance().getScreenWidth();
			HahaApplication.getInstance().getScreenWidth();

			imageChooser.setMaxSize(960);
			imageChooser.pick();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intentResult) {
		// Makes sure a picker exists even if a result arrives before any pick was started on this
		// instance.
		ensureImageChooser();
		Logger.logDebug("UserDriverVerifyActivity", "Fragment onActivityResult:"
				+ requestCode);
		if (requestCode == PhotoPicker.REQUEST_PICK
				&& resultCode == Activity.RESULT_OK) {
			imageChooser.onPickResult(intentResult);
		} else if (requestCode == PhotoPicker.REQUEST_CROP
				&& resultCode == Activity.RESULT_OK) {
			imageChooser.onCropResult(intentResult);
		} else if (requestCode == PhotoPicker.REQUEST_CAMERA
				&& resultCode == Activity.RESULT_OK) {
			imageChooser.onCameraResult();
		} else if (resultCode == -100) {
			Logger.logDebug("UserDriverVerifyActivity", "=================失败了");
			ToastUtil.show(this, "图片选择失败请重新选择!");
		} else {
			super.onActivityResult(requestCode, resultCode, intentResult);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Joining the group lets finishGroupWithResult in UserDriverVerifiedActivity close this
		// screen too.
		ActivityStack.getInstance().pushGroup("driver_verify", this);
	}

	@Override
	protected void onDestroy() {

		// Leaves the group before the parent's teardown.
		ActivityStack.getInstance().popGroup("driver_verify");

		super.onDestroy();

	}

}
