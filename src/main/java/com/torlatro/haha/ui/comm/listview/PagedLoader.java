/*
 * Keeps the paging state for list loaders and turns each raw page into a callback. Every request
 * asks for one item more than the page size; that extra item only signals that another page exists
 * and is dropped before delivery.
 */
package com.torlatro.haha.ui.comm.listview;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;
import com.torlatro.haha.HahaApplication;

import java.util.List;

public abstract class PagedLoader<T> extends ListLoader<T> {

	protected RequestQueue requestQueue;

	protected DiskBasedCache cache;

	/**
	 * The next page to request. It starts at 1 and is advanced only in onPageLoaded.
	 */
	protected long pageNo;

	protected int pageSize;

	protected PagedLoader(Context context,HahaApplication application, ListLoadCallback<T> cl) {
		super(context,cl);
		// Without an application, the cache and the request queue stay null.
		if (application != null) {
			cache = application.getCache();
			requestQueue = application.getRequestQueue();
		}
		resetPaging();
	}
	
	protected void resetPaging() {
		pageNo = 1;
		pageSize = getPageSize();
	}
	
	@Override
	public boolean isFirstPage(long pageNo) {
		return pageNo == 1;
	}

	// Pages are requested with one extra item; receiving it means more pages follow.
	protected boolean hasMorePage(long pageNo, List<T> pageItems) {
		return pageItems.size() > getPageSize();
	}

	protected void removeLastItem(List<T> pageItems) {
		if (pageItems.size() > 0){
			pageItems.remove(pageItems.size() - 1);
		}
	}

	protected void onPageLoaded(List<T> pageItems) {
		pageNo++;
	}

	public final void loadDone(List<T> pageItems) {
		// With the default size of 16: if page 1 returns 17 items, the 17th is removed, pageNo
		// becomes 2 and the callback gets page 1 with 16 items. If it returns 10 items, pageNo
		// stays 1 and no more pages are reported. removeLastItem edits the caller's list.
		boolean hasMorePage = hasMorePage(pageNo, pageItems);

		// Captured before onPageLoaded increments the counter, so the callback receives the page
		// that was just loaded.
		long currentPageNo = pageNo;

		if (hasMorePage) {
			removeLastItem(pageItems);
			onPageLoaded(pageItems);
		}
		callback.onLoaded(currentPageNo,pageItems, hasMorePage);
	}

	public final void onLoadError(int errCode,String errMessage){
		callback.onError(errCode, errMessage);
	}
	
	public long getPageNo(){
		return pageNo;
	}
	
	protected int getPageSize(){
		return 16;
	}
	
	public final void loadNextPage(){
		loadPage(pageNo,pageSize+1);
	}
	
	public final void reset(){
		resetPaging();
	}
	protected abstract void loadPage(long pageNo,int size);
	
}
