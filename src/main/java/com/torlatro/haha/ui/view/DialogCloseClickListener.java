package com.torlatro.haha.ui.view;

import android.view.View;

import com.torlatro.haha.ui.comm.HaHaBaseDialog;

/**
 * 关闭“无法删除”的提示框
 */
class DialogCloseClickListener implements View.OnClickListener {

	final PassengerOrderItemView itemView;
	final HaHaBaseDialog dialog;

	DialogCloseClickListener(PassengerOrderItemView itemView, HaHaBaseDialog dialog) {
		this.itemView = itemView;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
