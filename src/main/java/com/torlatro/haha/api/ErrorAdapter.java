/*
 * Adapts Volley's error listener to ErrorCallback by forwarding each VolleyError to
 * BaseRequest.handleError; BaseRequest's module/action constructor installs it.
 */
package com.torlatro.haha.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorAdapter implements Response.ErrorListener
{
    final BaseRequest.ErrorCallback callback;

    ErrorAdapter(BaseRequest.ErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseRequest.handleError(error,callback);
    }
}
