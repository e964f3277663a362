/*
 * Click handler that calls removeTipView on the plate-number activity whenever its view is tapped,
 * regardless of which view.
 */
package com.torlatro.haha.ui.driver.authenticate;

import android.view.View;

class PlateSecondActionClickListener
    implements android.view.View.OnClickListener
{

    PlateSecondActionClickListener(InputLicensePlateNumberActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.removeTipView();
    }

    final InputLicensePlateNumberActivity_ activity;
}
