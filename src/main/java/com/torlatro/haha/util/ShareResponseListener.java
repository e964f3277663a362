/*
 * Handles the share score response by logging a fixed debug line; the body is not read.
 */
package com.torlatro.haha.util;

import com.android.volley.Response;

final class ShareResponseListener implements Response.Listener<String> {

		@Override
		public void onResponse(String response) {
            Logger.logDebug("ShareUtils", "response======>");
		}

	}
