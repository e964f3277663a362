/*
 * On tap, opens SetDailyPoiActivity with action 1 and request code 8, but only when getPois
 * returns exactly two entries; a null or other-sized list makes the tap do nothing.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

import com.app.model.detail.Geo;
import com.torlatro.haha.ui.user.SetDailyPoiActivity_;

import java.util.List;

class SetDailyPoiClickListener implements View.OnClickListener {
	final ChatGroupDetailBinder.DutyGroupDetailBinder holder;

	SetDailyPoiClickListener(ChatGroupDetailBinder.DutyGroupDetailBinder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		List<Geo> pois = holder.group.getPois();
		if (pois != null && pois.size() == 2) {
			SetDailyPoiActivity_.builder(holder.detailActivity).withAction(1)
					.startForResult(8);
		}
	}

}
