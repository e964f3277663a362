/*
 * Contract through which a loader hands back one page of items, or an error.
 */
package com.torlatro.haha.ui.comm.listview;

import java.util.List;

public interface ListLoadCallback<T> {

	public void onLoaded(long pageNo,List<T> pageItems, boolean morePage);

	public void onError(int errCode,String errMessage);
}
