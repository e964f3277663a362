/*
 * Click listener that ignores which view was clicked and calls notifyGroupSelected on the
 * ReleaseSelectGroupView_ it holds.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class ReleaseGroupClickListener implements View.OnClickListener {
	final ReleaseSelectGroupView_ group;
	
	ReleaseGroupClickListener(ReleaseSelectGroupView_ group) {
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		group.notifyGroupSelected();
	}
};
