/*
 * Click handler for a route row's open switch. Turning off an open route (isOpen() == 1) first
 * asks for confirmation, and setRoute_open(false) is called only when OK is pressed. Any other
 * state is switched on at once, with no dialog.
 */
package com.torlatro.haha.ui.autorelease;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.util.DialogUtils;

class RouteOpenClickListener implements View.OnClickListener {

	final AutoReleaseRouteItemView itemView;

	RouteOpenClickListener(AutoReleaseRouteItemView view) {
		this.itemView = view;
	}

	@Override
	public void onClick(View v) {

		final AutoReleaseRouteItemView view = itemView;
		if (view.item.isOpen() == 1) {
			final HaHaBaseDialog dialog = HaHaBaseDialog_.builder()
					.setContent("关闭后将不再为您自动发布此线路，确认关闭吗？").setOkButtonText("确认")
					.setCancelButtonText("取消").build();
			
			dialog.setOkListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					view.setRoute_open(false);
				}
			});
			
			dialog.setCancelListener( new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					
				}
			});
			
			// The row's context must be a FragmentActivity for this cast to succeed.
			DialogUtils.showDialog((FragmentActivity)view.getContext(), dialog, AutoReleaseRouteListActivity.class.getSimpleName());
			
		} else {
			view.setRoute_open(true);
		}

	}

}
