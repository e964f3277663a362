/*
 * Receives the result of a car picture upload. onResultString treats the call as failed and shows
 * a toast. onResult parses the returned picture, adds it to the car, saves and redraws, and then
 * deletes the local uploaded file.
 */
package com.torlatro.haha.ui.user;

import android.app.Activity;

import com.app.model.Picture;
import com.map.parser.UserJsonParser;
import com.torlatro.haha.api.ResultHandler;
import com.torlatro.haha.dao.CarDao;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.ToastUtil;

import java.util.ArrayList;

class DriverVerifyUploadHandler extends ResultHandler {

	final UserDriverVerifyActivity activity;
	final String url;

	DriverVerifyUploadHandler(UserDriverVerifyActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onResultString(int arg0, String arg1) {
		LoadingDialogUtils.dismissLoading(activity);
		ToastUtil.showToast(activity, "图片上传失败!");
	}

	@Override
	public void onResult(int action, Object result) {
		LoadingDialogUtils.dismissLoading(activity);
		Logger.logDebug("UserDriverVerifyActivity", "图片上传成功:" + result);
		// A null result only dismisses loading and logs, leaving the car unchanged.
		if (result != null) {
			try {
				Picture picture = UserJsonParser.uploadCarPic((String) result);
				// Creating the list here lets a car with no picture list take its first picture.
				if (activity.verifyInfo.car.pictures == null) {
					activity.verifyInfo.car.pictures = new ArrayList<Picture>();
				}
				activity.verifyInfo.car.pictures.add(picture);
				CarDao.updateCarPictures(activity.getApplicationContext(), activity.verifyInfo.car);
				activity.updateCarImages();
				activity.deleteLocalFile(url);
				activity.setResult(Activity.RESULT_OK);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
