/*
 * Paged loader that needs the device position before it fetches. It keeps the coordinates as
 * strings, which LocationReceiver fills in, and subclasses read them in loadPageAtLocation.
 */
package com.torlatro.haha.ui.comm.listview;

import android.content.Context;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.util.LocationHelper;

public abstract class LocatedListLoader<T> extends PagedLoader<T> {

	protected final LocationHelper locator;

	/**
	 * Stays null until the first location fix arrives. reset() does not clear it, so later pages
	 * and refreshes reuse that first fix.
	 */
	protected String latitude;

	protected String longitude;

	protected LocatedListLoader(Context context,HahaApplication application,ListLoadCallback<T> cl) {
		super(context,application,cl);
		locator = new LocationHelper();
	}

	// Without a known position the location is requested first; the page is loaded once it arrives.
	@Override
	protected void loadPage(long pageNo,int size) {
		if (hasLocation()) {
			loadPageAtLocation(pageNo,size);
		} else {
			requestLocation();
		}
	}
	
	protected abstract void loadPageAtLocation(long pageNo,int size);
	
	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	protected void requestLocation() {
		// Each call passes a new LocationReceiver, which stops the locator and calls loadNextPage
		// once the coordinates are stored.
		locator.locate(context, new LocationReceiver(this));
	}

	protected boolean hasLocation() {
		return latitude != null && longitude != null;
	}
}
