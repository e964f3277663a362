/*
 * Base for list loaders: it holds the result callback and a Context, and reports no first page
 * unless a subclass overrides isFirstPage.
 */
package com.torlatro.haha.ui.comm.listview;

import android.content.Context;

public abstract class ListLoader<T> {

	protected ListLoadCallback<T> callback;

	protected Context context;

	protected ListLoader(Context context,ListLoadCallback<T> cl){
		callback = cl;
		this.context = context;
	}
	
	public boolean isFirstPage(long pageNo) {
		return false;
	}
}
