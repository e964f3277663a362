/*
 * Holds one view, and on hide passes it to ViewRotateUtils.rotateView. A null view makes hide do
 * nothing.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

import com.torlatro.haha.util.ViewRotateUtils;

public abstract class BaseViewHelper
{

    private View view;

    protected BaseViewHelper(View view)
    {
        this.view = view;
    }

    public void hide()
    {
        if (this.view != null)
        {
            ViewRotateUtils.rotateView(this.view);
        }
    }

}
