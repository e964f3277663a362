/*
 * Forwards each VolleyError to BaseRequest.handleError for the ErrorCallback; it is installed by
 * BaseRequest's constructor that takes a format and sign.
 */
package com.torlatro.haha.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HeaderErrorAdapter implements Response.ErrorListener
{
    final BaseRequest.ErrorCallback callback;

    HeaderErrorAdapter(BaseRequest.ErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseRequest.handleError(error,callback);
    }
}
