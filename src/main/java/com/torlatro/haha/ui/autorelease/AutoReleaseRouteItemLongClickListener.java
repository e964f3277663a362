package com.torlatro.haha.ui.autorelease;

import android.view.View;
import android.widget.AdapterView;

import com.torlatro.haha.model.AutoReleaseItemObject;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.util.DialogUtils;

/**
 * 长按一条循环线路：确认后删除
 */
class AutoReleaseRouteItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final AutoReleaseRouteListActivity activity;

	AutoReleaseRouteItemLongClickListener(AutoReleaseRouteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Object o = parent.getAdapter().getItem(position);
		if (!(o instanceof AutoReleaseItemObject)) {
			return false;
		}
		HaHaBaseDialog dialog = HaHaBaseDialog_.builder().setTitle("删除循环线路")
				.setContent("删除后将不再为您自动发布此线路，确认删除吗？")
				.setOkButtonText("删除").setCancelButtonText("取消").build();
		dialog.setOkListener(new DeleteRouteConfirmListener(activity, dialog,
				(AutoReleaseItemObject) o));
		dialog.setCancelListener(new DeleteRouteCancelListener(activity, dialog));
		DialogUtils.showDialog(activity, dialog,
				AutoReleaseRouteListActivity.class.getSimpleName());
		return true;
	}
}
