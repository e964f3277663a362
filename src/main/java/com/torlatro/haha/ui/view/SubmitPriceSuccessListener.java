/*
 * Processes a successful quote submission by closing the loading dialog, showing a success toast
 * and parsing the JSON body. Any msg_list array is forwarded to NetworkService, and a returned
 * quote_id is stored on the route before the owner dismisses it.
 */
package com.torlatro.haha.ui.view;

import android.support.v4.app.FragmentActivity;

import com.android.volley.Response;
import com.torlatro.haha.service.NetworkService;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitPriceSuccessListener implements Response.Listener<String> {

    final SubmitPriceClickListener owner;

    SubmitPriceSuccessListener(SubmitPriceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String s) {
        LoadingDialogUtils.dismissLoading((FragmentActivity) owner.owner.getContext());


        ToastUtil.show(owner.owner.getContext(), "报价成功");

        try {
            JSONObject object = new JSONObject(s);
            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // skips forwarding.
            if (!object.isNull("msg_list")) {
                // The array is serialised back into the parameter s and sent on as a string.
                s = object.getJSONArray("msg_list").toString();
                NetworkService.sendSelfMessage(owner.owner.getContext(),
                        s);
            }

            if (!object.isNull("quote_id")) {
                // optInt gives 0 for a non-numeric value; route status 2 is set only when a quote
                // id is present.
                int quote_id = object.optInt("quote_id");
                owner.owner.route.setQuote_id(quote_id);
                owner.owner.route.setPassenger_route_status(2);
            }

            // If the body is not valid JSON, the exception is only printed and the route is not
            // dismissed, although the success toast has already shown.
            owner.owner.notifyDismissRoute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
