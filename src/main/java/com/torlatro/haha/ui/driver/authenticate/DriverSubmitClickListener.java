/*
 * Click handler that forwards every tap on its view to the driver-info fragment's submit method.
 */
package com.torlatro.haha.ui.driver.authenticate;

import android.view.View;

class DriverSubmitClickListener
    implements android.view.View.OnClickListener
{

    DriverSubmitClickListener(SubmitDriverInfoFragment_ fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.submit();
    }

    final SubmitDriverInfoFragment_ fragment;
}
