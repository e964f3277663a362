/*
 * Error callback for submitting driver information: it closes the loading dialog, then shows a
 * code-specific toast or the raw message.
 */
package com.torlatro.haha.ui.driver.authenticate;

import android.widget.Toast;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class DriverInfoErrorListener
    implements BaseRequest.ErrorCallback
{

    DriverInfoErrorListener(SubmitDriverInfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onError(int i, String s)
    {
        LoadingDialogUtils.dismissLoading(fragment.getActivity());
        // A false result from showToastForCode leads to a short toast of the message s instead.
        if(!BaseRequest.showToastForCode(fragment.getActivity(), i, s))
            Toast.makeText(fragment.getActivity(), s, Toast.LENGTH_SHORT).show();
    }

    final SubmitDriverInfoFragment fragment;
}
