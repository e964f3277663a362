/*
 * Handles a successful picture-delete response and ignores its body. It drops the picture from the
 * in-memory car, saves the car's picture list, redraws the images and marks the activity result
 * OK.
 */
package com.torlatro.haha.ui.user;

import android.app.Activity;

import com.app.model.Picture;
import com.android.volley.Response;
import com.torlatro.haha.dao.CarDao;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.ToastUtil;

class DriverVerifyDeleteResponseListener implements Response.Listener<String> {

	final UserDriverVerifyActivity activity;
	final Picture item;

	DriverVerifyDeleteResponseListener(UserDriverVerifyActivity activity, Picture item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onResponse(String arg0) {
		LoadingDialogUtils.dismissLoading(activity);
		ToastUtil.showToast(activity, "删除成功！");
		// The picture is removed before CarDao.updateCarPictures runs, so the car it saves no
		// longer holds that picture.
		activity.verifyInfo.car.pictures.remove(item);
		CarDao.updateCarPictures(activity.getApplicationContext(), activity.verifyInfo.car);
		activity.updateCarImages();
		activity.setResult(Activity.RESULT_OK);
	}
}
