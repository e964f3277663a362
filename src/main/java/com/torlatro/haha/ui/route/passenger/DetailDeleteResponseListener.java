package com.torlatro.haha.ui.route.passenger;

import com.android.volley.Response;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.ToastUtil;

class DetailDeleteResponseListener implements Response.Listener<String> {

    final UserPassengerRouteDetailActivity activity;

    DetailDeleteResponseListener(UserPassengerRouteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        LoadingDialogUtils.dismissLoading(activity);
        ToastUtil.show(activity, "删除成功");
        activity.setResult(UserPassengerRouteDetailActivity.RESULT_OK);
        activity.finish();
    }
}
