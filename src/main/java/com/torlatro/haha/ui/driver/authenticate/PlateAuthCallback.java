/*
 * Error callback for the plate request: it hides the activity's loading indicator first, then
 * passes the code and message to the activity's handleError.
 */
package com.torlatro.haha.ui.driver.authenticate;

import com.torlatro.haha.api.BaseRequest;

class PlateAuthCallback
    implements BaseRequest.ErrorCallback
{

    PlateAuthCallback(InputLicensePlateNumberActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s)
    {
        activity.hideLoading();
        activity.handleError(i, s);
    }

    final InputLicensePlateNumberActivity activity;
}
