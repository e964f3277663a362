/*
 * Success handler for the group grant: it hides loading and toasts success. It then forwards any
 * msg_list array in the JSON reply to NetworkService as a self message, and finishes the
 * give-coupon task group with RESULT_OK.
 */
package com.torlatro.haha.ui.discount;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.torlatro.haha.util.ActivityStack;
import com.torlatro.haha.util.ToastUtil;
import com.torlatro.haha.service.NetworkService;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class GrantCouponDetailSuccessListener implements Response.Listener<String> {
    final GrantCouponDetailActivity activity;

    GrantCouponDetailSuccessListener(GrantCouponDetailActivity grantCouponDetailActivity) {
        activity = grantCouponDetailActivity;
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading(activity);

        // 显示赠送成功
        ToastUtil.show(activity, "赠送成功!");

        try {
            JSONObject obj;
            obj = new JSONObject(response);
            // isNull is true both for a missing key and for JSON null, so either one skips
            // forwarding; a malformed body is caught and logged, and the group is still finished.
            if (!obj.isNull("msg_list")) {
                String msgStr = obj.getJSONArray("msg_list").toString();
                NetworkService.sendSelfMessage(activity, msgStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 结束赠送代金券任务中的界面
        Intent data = new Intent();
        ActivityStack.getInstance().finishGroupWithResultIntent("task_give_coupon",
                Activity.RESULT_OK, data);
    }
}
