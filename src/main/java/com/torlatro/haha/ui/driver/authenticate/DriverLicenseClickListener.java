/*
 * Click handler that asks the driver-info fragment to start picking the driver license image
 * whenever its view is tapped.
 */
package com.torlatro.haha.ui.driver.authenticate;

import android.view.View;

class DriverLicenseClickListener
    implements android.view.View.OnClickListener
{

    DriverLicenseClickListener(SubmitDriverInfoFragment_ fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.pickDriverLicense();
    }

    final SubmitDriverInfoFragment_ fragment;
}
