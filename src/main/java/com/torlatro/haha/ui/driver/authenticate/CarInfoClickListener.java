/*
 * Click handler that forwards every tap on its view to the fragment's submit method, whichever
 * view was clicked.
 */
package com.torlatro.haha.ui.driver.authenticate;

import android.view.View;

class CarInfoClickListener
    implements android.view.View.OnClickListener
{

    CarInfoClickListener(SubmitCarInfoFragment_ fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.submit();
    }

    final SubmitCarInfoFragment_ fragment;
}
