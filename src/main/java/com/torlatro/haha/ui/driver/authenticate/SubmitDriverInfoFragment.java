/*
 * Collects two document photos plus car brand and color for the signed-in user and sends them in
 * that user's stored Car record. Picking a photo sets photoType, checks the network and hands off
 * to a lazily built PhotoPicker. Activity results are routed back to that picker by request code,
 * and uploadPhoto posts a chosen file with its type to the server. submit copies any new photo
 * paths into the record, validates pictures and then texts, and queues one update request with
 * this fragment's listeners.
 */
package com.torlatro.haha.ui.driver.authenticate;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.app.model.detail.Car;
import com.torlatro.haha.R;
import com.torlatro.haha.api.DriverRequestFactory;
import com.torlatro.haha.api.UserApi;
import com.torlatro.haha.dao.CarDao;
import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.view.LabelEditTextView;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.PhotoPicker;
import com.torlatro.haha.util.SharedPrefs;
import com.torlatro.haha.util.StringUtils;
import com.torlatro.haha.util.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SubmitDriverInfoFragment extends BaseFragment {

	int minLabelWidth;
	int authFlag;
	String authMode;

	ImageView driverLicensePic;

	ImageView carCertPic;

	TextView driverLicenseHint;

	TextView carCertHint;

	LabelEditTextView carBrandView;

	LabelEditTextView carColorView;

	Button submitButton;

	/**
	 * When non-empty, submit writes these over the record's stored picture values.
	 */
	String driverLicensePath;
	String carCertPath;
	private PhotoPicker photoPicker;
	// 0 = driver licence picture, 1 = car certificate picture
	int photoType = 0;

	Car authInfo;

	void initFields() {

		authInfo = CarDao.getCarByUserId(getActivity(),
				SharedPrefs.OwnUserConfig.getId());

		loadPhotos();
		fillCarBrand();
		fillCarColor();
	}

	private void loadPhotos() {
		int width = getResources().getDimensionPixelOffset(
				R.dimen.driver_pic_width);
		int height = getResources().getDimensionPixelOffset(
				R.dimen.driver_pic_height);
		ImageLoader.ImageListener listener;

		// A non-empty value that is a valid URL is loaded at the picture dimensions, with the
		// default drawable as placeholder and error image, and the hint is shown. A non-empty
		// value that is not a URL loads nothing and leaves the hint as it was. An empty value
		// hides the hint but keeps its layout space, because INVISIBLE still takes room.
		if (!TextUtils.isEmpty(authInfo.driverLicensePic)) {
			if (StringUtils.isValidUrl(authInfo.driverLicensePic)) {

				listener = ImageLoader.getImageListener(
						driverLicensePic,
						R.drawable.driver_license_pic,
						R.drawable.driver_license_pic);
				imageLoader.get(
						authInfo.driverLicensePic, listener,
						width, height);
				driverLicenseHint.setVisibility(View.VISIBLE);
			}
		} else {
			driverLicenseHint.setVisibility(View.INVISIBLE);
		}

		// Same handling for the car certificate, which the record keeps in drivingLicensePic.
		if (!TextUtils.isEmpty(authInfo.drivingLicensePic)) {
			if (StringUtils.isValidUrl(authInfo.drivingLicensePic)) {
				listener = ImageLoader.getImageListener(carCertPic,
						R.drawable.driver_car_cert_pic,
						R.drawable.driver_car_cert_pic);
				imageLoader.get(
						authInfo.drivingLicensePic, listener,
						width, height);

				carCertHint.setVisibility(View.VISIBLE);
			}
		} else {
			carCertHint.setVisibility(View.INVISIBLE);
		}

	}

	private void fillCarBrand() {
		carBrandView.setText(authInfo.brand);
		carBrandView.setInputType(5);
	}

	private void fillCarColor() {
		carColorView.setText(authInfo.color);
		carColorView.setInputType(5);
	}

	void pickDriverLicense() {
		photoType = 0;
		openPicker();
	}

	void pickCarCert() {
		photoType = 1;
		openPicker();
	}

	void submit() {

		// New paths go into the record before validation, so a newly chosen photo satisfies the
		// picture checks.
		if (!TextUtils.isEmpty(driverLicensePath)) {
			authInfo.driverLicensePic = driverLicensePath;
		}

		if (!TextUtils.isEmpty(carCertPath)) {
			authInfo.drivingLicensePic = carCertPath;
		}

		boolean ok = validateInputs();

		if (ok) {

			// Only brand and color come from the views; the photo fields already hold new paths or
			// earlier values.
			authInfo.brand = carBrandView.getText().trim();
			authInfo.color = carColorView.getText().trim();
			LoadingDialogUtils.showLoading(getActivity(), "正在提交信息...");

			Request<?> request = DriverRequestFactory.putValid(
					authInfo, new DriverInfoSubmitResponseListener(
							this), new DriverInfoErrorListener(this));
			addRequest(request);
		}
	}

	private boolean validateInputs() {
		boolean ok = false;

		// Missing pictures are reported with a toast, since they have no text field to mark, while
		// brand and color use setError. Checks stop at the first failure.
		if (TextUtils.isEmpty(authInfo.driverLicensePic)) {
			ToastUtil.show(getActivity(), "请上传驾驶证图片");
			return ok;
		}

		if (TextUtils.isEmpty(authInfo.drivingLicensePic)) {
			ToastUtil.show(getActivity(), "请上传行驶证图片");
			return ok;
		}

		if (TextUtils.isEmpty(carBrandView.getText())) {
			carBrandView.setError("请输入车辆品牌");
			return ok;
		}

		if (TextUtils.isEmpty(carColorView.getText())) {
			carColorView.setError("请输入车辆颜色");
			return ok;
		}

		ok = true;
		return ok;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The picker is created here as well, so results are handled even if openPicker has not
		// run in this fragment instance.
		ensurePicker();
		Logger.logDebug("SubmitDriverInfoFragment",
				"Fragment onActivityResult:" + requestCode);
		Logger.logDebug("SubmitDriverInfoFragment",
				"Fragment onActivityResult:Intent===>" + data);
		// Each result is forwarded only with RESULT_OK. Any other result code except -100 is
		// ignored, and -100 shows a retry toast.
		if (requestCode == PhotoPicker.REQUEST_PICK
				&& resultCode == Activity.RESULT_OK) {
			photoPicker.onPickResult(data);
		} else if (requestCode == PhotoPicker.REQUEST_CROP
				&& resultCode == Activity.RESULT_OK) {

			photoPicker.onCropResult(data);
		} else if (requestCode == PhotoPicker.REQUEST_CAMERA
				&& resultCode == Activity.RESULT_OK) {
			photoPicker.onCameraResult();
		} else if (resultCode == -100) {
			Logger.logDebug("SubmitDriverInfoFragment", "=================失败了");

			ToastUtil.show(getActivity(), "图片选择失败请重新选择!");
		}

	}

	private void ensurePicker() {
		if (photoPicker == null) {
			photoPicker = new DriverPhotoPickCallback(this,
					getActivity(), this);
		}
	}

	/**
	 * Does nothing when the path is empty or the file does not exist. The parameter photoType, not
	 * the field, is sent as file_type and handed to the callback together with the path.
	 */
	final void uploadPhoto(final int photoType, String path) {

		if (!TextUtils.isEmpty(path)) {
			File photo = new File(path);
			if (photo.exists()) {
				LoadingDialogUtils.showLoading(getActivity(),
						"正在上传图片.....");
				Map<String, Object> postData = new HashMap<String, Object>();
				// The user id and type are sent as strings, and the file itself goes under the key
				// "File".
				postData.put("user_id",
						String.valueOf(SharedPrefs.OwnUserConfig
								.getId()));
				postData.put("File", photo);
				postData.put("file_type", String.valueOf(photoType));
				UserApi.uploadDriverPic(
						postData,
						new DriverPhotoUploadCallback(
								this, photoType, path));
			}
		}
	}

	private void openPicker() {
		// Without a network no picker opens, and only a toast is shown.
		boolean hasNetwork = DialogUtils.isNetworkAvailable(getActivity());
		if (hasNetwork) {
			ensurePicker();
			// The maximum size is set again before each pick.
			photoPicker
					.setMaxSize(960);
			photoPicker.pick();
		} else {
			ToastUtil.show(getActivity(), "没有连接互联网");
		}
	}
}
