package com.torlatro.haha.ui.passenger;

import android.view.View;

/**
 * 点“提交”：发布线路，或把选好的乘客带回上一页
 */
class SubmitClickListener implements View.OnClickListener {
    final AddReservedSeatsActivity_ activity;

    SubmitClickListener(AddReservedSeatsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishSelection();
    }
}
