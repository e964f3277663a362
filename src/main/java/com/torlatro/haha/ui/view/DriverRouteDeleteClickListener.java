/*
 * Dialog button handler for a driver route list item. It closes the clicked dialog first. If the
 * route reports isDelete, it passes the route to the item's action listener, if one is set.
 * Otherwise it shows a notice dialog with only an OK button, and that button just dismisses the
 * notice.
 */
package com.torlatro.haha.ui.view;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.util.DialogUtils;

class DriverRouteDeleteClickListener implements DialogInterface.OnClickListener {

	final DriverRouteListItemView listItemView;
	
	DriverRouteDeleteClickListener(DriverRouteListItemView listItemView) {
		this.listItemView = listItemView;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		if (listItemView.route.isDelete()) {
			if (listItemView.actionListener != null) {
				listItemView.actionListener.onRouteAction(listItemView.route);
			}
		} else {
			HaHaBaseDialog dialog = HaHaBaseDialog_.builder()
					.setTitle("提示")
					.setHiddenCancelButton(true)
					.setContent("该线路下面有未处理的信息，无法删除")
					.setOkButtonText("确定").build();
			dialog.setOkListener(new DialogDismissClickListener(this,dialog));
			// The cast needs the item view to have been created with a FragmentActivity context.
			// DialogUtils shows the notice under the tag deleteRouteDialog.
			DialogUtils.showDialog((FragmentActivity) listItemView.getContext(),dialog,"deleteRouteDialog");
		}
	}

	
}
