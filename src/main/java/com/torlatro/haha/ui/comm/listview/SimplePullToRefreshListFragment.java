/*
 * Supplies the shared pull-to-refresh list layout, so subclasses only need to provide the adapter
 * and the loader.
 */
package com.torlatro.haha.ui.comm.listview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.haha.R;

public abstract class SimplePullToRefreshListFragment<T> extends
		AbstructPullToRefreshListFragment<T> implements ListLoadCallback<T> {

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout must contain the pullToRefreshList and emptyView ids that the base class
		// casts. attachToRoot is false because the fragment's view is attached by the framework.
		return inflater.inflate(R.layout.fragment_base_pull_to_refresh_list, container, false);
	}


}
