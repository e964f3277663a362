/*
 * Success listener for submitting car information, which ignores the response body s entirely.
 */
package com.torlatro.haha.ui.driver.authenticate;

import com.android.volley.Response;
import com.torlatro.haha.dao.CarDao;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.user.UserDriverVerifiedActivity_;

class CarInfoSubmitResponseListener
    implements Response.Listener<String>
{

    CarInfoSubmitResponseListener(SubmitCarInfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String s)
    {
        // The loading dialog is closed first; the fragment's authInfo then goes to
        // CarDao.treatSubmitCarInfo, and UserDriverVerifiedActivity_ is opened last.
        LoadingDialogUtils.dismissLoading(fragment.getActivity());
        // authInfo is read from the fragment when the response arrives, not when the request was
        // sent.
        CarDao.treatSubmitCarInfo(fragment.getActivity(), fragment.authInfo);
        UserDriverVerifiedActivity_.intentBuilder(fragment.getActivity()).start();
    }

    final SubmitCarInfoFragment fragment;
}
