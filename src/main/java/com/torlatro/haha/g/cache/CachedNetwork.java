/*
 * Volley network layer that, once a DiskCache is set, serves ImageRequest bodies from disk by a
 * key derived from the URL and stores fresh downloads there. Other requests, and every request
 * made before setDiskCache, go straight to BasicNetwork.
 */
package com.torlatro.haha.g.cache;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.ImageRequest;
import com.torlatro.haha.util.MoneyFormatter;

import java.util.HashMap;

public class CachedNetwork extends BasicNetwork {

	private DiskCache diskCache;
	
	public CachedNetwork(HttpStack httpStack) {
		super(httpStack);
	}

	@Override
	public NetworkResponse performRequest(Request<?> request) throws VolleyError {
		if (request instanceof ImageRequest) {
			ImageRequest img = (ImageRequest) request;
			String key = MoneyFormatter.toCacheKey(img.getUrl());
			if (this.diskCache != null) {
				byte[] bytes = this.diskCache.get(key);
				if (bytes != null) {
					// A hit is returned as a 200 response with no headers and notModified false,
					// so no network call is made.
					return new NetworkResponse(200, bytes, new HashMap(), false);
				}
				NetworkResponse response = super.performRequest(request);
				// Only a miss reaches this line, so each fetched image body is written to disk
				// once for later requests.
				this.diskCache.put(key, response.data);
				return response;
			}
		}
		return super.performRequest(request);
	}
	
	public void setDiskCache(DiskCache diskCache){
		this.diskCache = diskCache;
	}
	
}
