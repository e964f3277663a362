/*
 * Success listener for submitting driver information, which ignores the response body s.
 */
package com.torlatro.haha.ui.driver.authenticate;

import com.android.volley.Response;
import com.torlatro.haha.dao.CarDao;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.user.UserDriverVerifiedActivity_;

class DriverInfoSubmitResponseListener
    implements Response.Listener<String>
{

    DriverInfoSubmitResponseListener(SubmitDriverInfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String s)
    {
        // Unlike the car-info listener, the fragment's authInfo is handed to CarDao before the
        // loading dialog is closed; UserDriverVerifiedActivity_ is opened last.
        CarDao.treatSubmitDriverInfo(fragment.getActivity(), fragment.authInfo);
        LoadingDialogUtils.dismissLoading(fragment.getActivity());
        UserDriverVerifiedActivity_.intentBuilder(fragment.getActivity()).start();
    }

    final SubmitDriverInfoFragment fragment;
}
