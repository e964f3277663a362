package com.torlatro.haha.ui.location;

import android.view.View;

import com.torlatro.haha.R;

/**
 * 点“上班路线”或“下班路线”：带着路线类型返回（1 上班：家到单位，2 下班：单位到家）
 */
class RouteClickListener implements View.OnClickListener {

	final ChooseLocationActivity activity;

	RouteClickListener(ChooseLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.onDutyRoute) {
			activity.finishWithDuty(1);
		} else {
			activity.finishWithDuty(2);
		}
	}
}
