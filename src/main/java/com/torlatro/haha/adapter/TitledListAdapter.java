/*
 * Mixes section titles and data rows in one list. String items are titles drawn in a reused title
 * bar, and every other object goes to the subclass's getItemView. The two kinds are kept as
 * separate view types so recycled views always match.
 */
package com.torlatro.haha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.torlatro.haha.ui.comm.TitleBarView;
import com.torlatro.haha.ui.comm.DefaultTitleView;

import java.util.List;

public abstract class TitledListAdapter extends ArrayAdapter<Object> {

	public TitledListAdapter(Context context,
			List<Object> objects) {
		super(context, 0, 0, objects);
	}

	@Override
	public int getViewTypeCount() {

		// The default of one plus one gives type 0 for titles and type 1 for items.
		return super.getViewTypeCount() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		Object item = getItem(position);
		// Only String items count as titles, so text that should appear as a normal row must use
		// another type.
		return item instanceof String ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		int viewType = getItemViewType(position);
		if (viewType == 0) {
			view = getTitleView(convertView, position);
		} else {
			view = getItemView(convertView, position);
		}
		return view;
	}

	protected View getTitleView(View convertView, int position) {
		String title = (String) getItem(position);
		TitleBarView titleView;
		if (convertView == null) {
			titleView = DefaultTitleView.create(getContext());
		} else {
			// Recycled views for type 0 come only from earlier title rows, so this cast matches.
			titleView = (TitleBarView) convertView;
		}
		titleView.setTitle(title);
		return titleView;
	}
	
	protected abstract View getItemView(View convertView, int position);

}
