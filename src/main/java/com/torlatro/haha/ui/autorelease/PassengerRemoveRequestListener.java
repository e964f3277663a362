/*
 * Reacts to a passenger item's cancel request by building a confirmation dialog that names the
 * passenger. It wires the dialog's buttons to PassengerRemoveConfirmListener, which carries the
 * position, and to PassengerRemoveCancelListener, then shows it over the detail activity.
 */
package com.torlatro.haha.ui.autorelease;

import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.util.DialogUtils;

class PassengerRemoveRequestListener implements AutoRoutePassengerItemView.PassengerCancelListener {

	
	final AutoRouteDetailActivity activity;
	
	PassengerRemoveRequestListener(AutoRouteDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCancel(int position, String name) {
		HaHaBaseDialog dialog = HaHaBaseDialog_.builder().setContent("确认不再为" + name + "自动预留线路吗？")
				.setOkButtonText("确认").setCancelButtonText("取消").build();
		dialog.setOkListener(new PassengerRemoveConfirmListener(this,dialog,position));
		dialog.setCancelListener(new PassengerRemoveCancelListener(this,dialog));
		// The detail activity's simple class name is passed along with the dialog.
		DialogUtils.showDialog(activity, dialog, AutoRouteDetailActivity.class.getSimpleName());
	}

}
