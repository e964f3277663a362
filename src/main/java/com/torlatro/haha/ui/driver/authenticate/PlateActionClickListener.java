/*
 * Click handler that calls cancelHideTimer on the plate-number activity when its view is tapped,
 * whichever view that is.
 */
package com.torlatro.haha.ui.driver.authenticate;

import android.view.View;

class PlateActionClickListener
    implements android.view.View.OnClickListener
{

    PlateActionClickListener(InputLicensePlateNumberActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.cancelHideTimer();
    }

    final InputLicensePlateNumberActivity_ activity;
}
