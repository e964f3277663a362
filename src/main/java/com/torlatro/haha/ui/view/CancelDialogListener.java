package com.torlatro.haha.ui.view;

import android.content.DialogInterface;

/**
 * 长按订单弹出的“删除”
 */
class CancelDialogListener implements DialogInterface.OnClickListener {

	final PassengerOrderItemView itemView;

	CancelDialogListener(PassengerOrderItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		itemView.deleteTrade();
	}
}
