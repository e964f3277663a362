/*
 * Receives the outcome of a PhotoPicker run for the driver-info fragment. A failed pick shows a
 * fixed toast. A successful pick starts the upload for the fragment's current photoType and
 * previews the file in the matching image view: 0 for the driver license and 1 for the car
 * certificate.
 */
package com.torlatro.haha.ui.driver.authenticate;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.view.View;

import com.torlatro.haha.util.PhotoPicker;
import com.torlatro.haha.util.ToastUtil;

import java.io.File;

class DriverPhotoPickCallback extends PhotoPicker
{

    final SubmitDriverInfoFragment fragment;

    /**
     * activity and pickerHost are passed straight to PhotoPicker, while fragment receives the
     * results.
     */
    DriverPhotoPickCallback(SubmitDriverInfoFragment fragment, Activity activity, Fragment pickerHost)
    {
        super(activity, pickerHost);
        this.fragment = fragment;
    }

    @Override
    public void onPickFailed()
    {
        ToastUtil.show(fragment.getActivity(), "\u9009\u62E9\u56FE\u7247\u5931\u8D25\u4E86\uFF0C\u8BF7\u91CD\u65B0\u9009\u62E9!");
    }

    @Override
    public void onPicked(File file)
    {
        String s = file.getPath();
        // The upload starts before the preview is drawn. A photoType other than 0 or 1 is still
        // uploaded, but nothing is previewed.
        fragment.uploadPhoto(fragment.photoType, s);
        if(fragment.photoType == 0)
        {
            fragment.driverLicensePic.setImageBitmap(BitmapFactory.decodeFile(s));
            // Each branch also makes its hint text visible.
            fragment.driverLicenseHint.setVisibility(View.VISIBLE);
        } else
        if(fragment.photoType == 1)
        {
            fragment.carCertPic.setImageBitmap(BitmapFactory.decodeFile(s));
            fragment.carCertHint.setVisibility(View.VISIBLE);
            return;
        }
    }
}
