package com.torlatro.haha.ui.autorelease;

import android.view.View;
import android.widget.AdapterView;

import com.torlatro.haha.model.AutoReleaseItemObject;

class AutoReleaseRouteItemClickListener implements AdapterView.OnItemClickListener {

	final AutoReleaseRouteListActivity activity;

	AutoReleaseRouteItemClickListener(AutoReleaseRouteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object o = parent.getAdapter().getItem(position);
		if (o instanceof AutoReleaseItemObject) {
			activity.openRoute((AutoReleaseItemObject) o);
		}
	}
}
