/*
 * Handles the server reply to one photo upload from the driver-info fragment. Each instance
 * remembers which photoType (0 for license, 1 for car certificate) and which local photoPath it
 * was made for. onResult shows a success toast and closes the loading dialog, then stores the
 * reply's "path" in the fragment's matching path field and redraws the local file. onResultString
 * shows a failure toast and resets the matching image view to its placeholder drawable.
 */
package com.torlatro.haha.ui.driver.authenticate;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.torlatro.haha.R;
import com.torlatro.haha.api.ResultHandler;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class DriverPhotoUploadCallback extends ResultHandler
{

    final SubmitDriverInfoFragment fragment;
    final String photoPath;
    final int photoType;

    DriverPhotoUploadCallback(SubmitDriverInfoFragment fragment, int photoType, String photoPath)
    {
        super();
        this.fragment = fragment;
        this.photoType = photoType;
        this.photoPath = photoPath;
    }

    @Override
    public void onResult(int i, Object obj)
    {
        ToastUtil.show(fragment.getActivity(), "\u4E0A\u4F20\u6210\u529F!");
        LoadingDialogUtils.dismissLoading(fragment.getActivity());
        // The response carries the stored path of the uploaded image
        String s = null;
        try
        {
            // obj is cast to String. A body that is not valid JSON is only logged and leaves s
            // null.
            JSONObject jsonobject = new JSONObject((String)obj);
            if(!jsonobject.isNull("path"))
                s = jsonobject.optString("path");
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        if(photoType == 0)
        {
            // A missing or empty path keeps any earlier driverLicensePath; for example, a reply of
            // {} after a previous upload leaves the old path in place. The preview is redrawn
            // either way.
            if(!TextUtils.isEmpty(s))
                fragment.driverLicensePath = s;
            fragment.driverLicensePic.setImageBitmap(BitmapFactory.decodeFile(photoPath));
        } else
        if(photoType == 1)
        {
            if(!TextUtils.isEmpty(s))
                fragment.carCertPath = s;
            fragment.carCertPic.setImageBitmap(BitmapFactory.decodeFile(photoPath));
        }
    }

    @Override
    public void onResultString(int i, String s)
    {
        ToastUtil.show(fragment.getActivity(), "\u56FE\u7247\u4E0A\u4F20\u5931\u8D25!");
        LoadingDialogUtils.dismissLoading(fragment.getActivity());
        if(photoType == 0)
        {
            // Only the image is reset here; any path stored by an earlier successful upload stays
            // in the fragment.
            fragment.driverLicensePic.setImageResource(R.drawable.driver_license_pic);
            return;
        }
        if(photoType == 1)
        {
            fragment.carCertPic.setImageResource(R.drawable.driver_car_cert_pic);
            return;
        } else
        {
            return;
        }
    }
}
