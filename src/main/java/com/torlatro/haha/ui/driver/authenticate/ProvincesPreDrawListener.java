/*
 * One-shot pre-draw hook: it unregisters itself before rebuilding the popup's grid, so the rebuild
 * runs only once, and it returns true so the drawing continues.
 */
package com.torlatro.haha.ui.driver.authenticate;

class ProvincesPreDrawListener
    implements android.view.ViewTreeObserver.OnPreDrawListener
{

    ProvincesPreDrawListener(SelectProvincesPopupView view)
    {
        this.view = view;
    }

    @Override
    public boolean onPreDraw()
    {
        view.gridLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        view.rebuildGrid();
        return true;
    }

    final SelectProvincesPopupView view;
}
