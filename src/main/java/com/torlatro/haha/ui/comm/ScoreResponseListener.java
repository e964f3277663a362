/*
 * On a successful score request, hides the loading indicator, shows a long toast and then lets the
 * activity finish with its result.
 */
package com.torlatro.haha.ui.comm;

import com.android.volley.Response;

class ScoreResponseListener implements Response.Listener<Integer> {

    final ScoreActivity activity;

    ScoreResponseListener(ScoreActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(Integer score) {
        activity.hideLoading();
        activity.showLongToast("评价成功");
        activity.finishWithResult();

    }
}
