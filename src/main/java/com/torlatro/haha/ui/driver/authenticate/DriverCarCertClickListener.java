/*
 * Click handler that asks the driver-info fragment to start picking the car certificate image
 * whenever its view is tapped.
 */
package com.torlatro.haha.ui.driver.authenticate;

import android.view.View;

class DriverCarCertClickListener
    implements android.view.View.OnClickListener
{

    DriverCarCertClickListener(SubmitDriverInfoFragment_ fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.pickCarCert();
    }

    final SubmitDriverInfoFragment_ fragment;
}
