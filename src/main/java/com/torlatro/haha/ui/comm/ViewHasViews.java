package com.torlatro.haha.ui.comm;

import android.view.View;

import org.androidannotations.api.view.HasViews;

/**
 * Hands a view's children to the view-binding code. Since Android 8, View.findViewById is a final
 * generic method, so a View subclass can no longer implement HasViews itself: its X_ class passes
 * this finder to OnViewChangedNotifier instead.
 */
public final class ViewHasViews implements HasViews {

    private final View view;

    private ViewHasViews(View view) {
        this.view = view;
    }

    public static HasViews of(View view) {
        return new ViewHasViews(view);
    }

    @Override
    public View findViewById(int id) {
        return view.findViewById(id);
    }
}
