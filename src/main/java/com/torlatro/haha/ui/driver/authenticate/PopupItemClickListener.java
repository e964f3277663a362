/*
 * Click handler for the items in the province popup: a tapped view's tag, when present, is copied
 * into the activity's provinceText, and the popup is then closed in either case.
 */
package com.torlatro.haha.ui.driver.authenticate;

import android.view.View;
import android.widget.PopupWindow;

class PopupItemClickListener
    implements android.view.View.OnClickListener
{

    PopupItemClickListener(InputLicensePlateNumberActivity activity, PopupWindow popupWindow)
    {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view)
    {
        Object tag = view.getTag();
        if(tag != null)
            activity.provinceText.setText((CharSequence)tag);
        popupWindow.dismiss();
    }

    final InputLicensePlateNumberActivity activity;
    final PopupWindow popupWindow;
}
