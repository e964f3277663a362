/*
 * Success handler for a grant request from the grant-coupon activity: it hides loading and
 * forwards any msg_list array in the JSON reply to NetworkService as a self message. It then
 * toasts success and closes the activity.
 */
package com.torlatro.haha.ui.discount;

import com.android.volley.Response;
import com.torlatro.haha.util.ToastUtil;
import com.torlatro.haha.service.NetworkService;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class GrantCouponSuccessListener implements Response.Listener<String> {
    final GrantCouponActivity activity;

    GrantCouponSuccessListener(GrantCouponActivity grantCouponActivity) {
        activity = grantCouponActivity;
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading(activity);

        // A parse failure is only logged; the toast and finish still run.
        try {
            JSONObject obj = new JSONObject(response);
            if (!obj.isNull("msg_list")) {
                String msgStr = obj.getJSONArray("msg_list").toString();
                NetworkService.sendSelfMessage(activity, msgStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ToastUtil.show(activity, "赠送成功!");
        activity.finish();

    }
}
