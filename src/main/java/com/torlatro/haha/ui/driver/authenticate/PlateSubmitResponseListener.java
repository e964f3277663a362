/*
 * Success listener for submitting a plate number. It always hides the loading indicator first. A
 * null reply shows a long toast; any other reply saves the plateNumber captured at construction
 * and opens SubmitDriverInfoActivity with the reply's auth values.
 */
package com.torlatro.haha.ui.driver.authenticate;

import com.android.volley.Response;

import org.json.JSONObject;

class PlateSubmitResponseListener
    implements Response.Listener<JSONObject>
{

    final InputLicensePlateNumberActivity activity;
    final String plateNumber;

    PlateSubmitResponseListener(InputLicensePlateNumberActivity activity, String plateNumber)
    {
        this.activity = activity;
        this.plateNumber = plateNumber;
    }

    @Override
    public void onResponse(JSONObject jsonobject)
    {
        activity.hideLoading();
        if(jsonobject == null)
        {
            activity.showLongToast("\u63D0\u4EA4\u4FE1\u606F\u5931\u8D25!");
        } else
        {
            // optInt yields 0 when auth_flag is absent, so a reply of {} still proceeds, with flag
            // 0.
            int i = jsonobject.optInt("auth_flag");
            String s = jsonobject.optString("auth_mode");
            activity.savePlateNumber(plateNumber);
            SubmitDriverInfoActivity.start(activity, i, s);
        }
    }
}
