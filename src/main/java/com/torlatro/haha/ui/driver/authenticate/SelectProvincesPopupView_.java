/*
 * Concrete SelectProvincesPopupView that reads its margin sizes at construction, inflates its
 * layout into itself once and binds gridLayout through its own OnViewChangedNotifier. create
 * builds one in code and calls onFinishInflate directly, because no XML inflation will do so.
 */
package com.torlatro.haha.ui.driver.authenticate;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectProvincesPopupView_ extends SelectProvincesPopupView implements OnViewChangedListener {
    /**
     * Guards onFinishInflate so the layout is inflated only once, even if the method is called
     * again.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public SelectProvincesPopupView_(Context context) {
        super(context);
        initMargins();
    }

    public SelectProvincesPopupView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMargins();
    }

    public SelectProvincesPopupView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMargins();
    }

    public static SelectProvincesPopupView create(Context context) {
        SelectProvincesPopupView_ selectProvincesPopupView_ = new SelectProvincesPopupView_(context);
        selectProvincesPopupView_.onFinishInflate();
        return selectProvincesPopupView_;
    }

    private void initMargins() {
        // Swaps notifiers so this view registers on its own viewHelper, then restores the previous
        // one.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Resources resources = getContext().getResources();
        // Margins are read here so they are ready before loadProvinces or any grid build uses
        // them.
        this.verticalMargin = resources.getDimensionPixelOffset(R.dimen.provinces_vertical_margin);
        this.horizontalMargin = resources.getDimensionPixelOffset(R.dimen.provinces_horizontal_margin);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.gridLayout = ((GridLayout) hasViews.findViewById(R.id.gridLayout));
    }

    @Override
    public void onFinishInflate() {
        if (!this.initialized) {
            this.initialized = true;
            inflate(getContext(), R.layout.view_select_provinces, this);
            // Notifying after inflation binds gridLayout; until then registerPreDrawListener does
            // nothing because the grid is null.
            this.viewHelper.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }
}
