/*
 * Concrete InputButtonsView that fills in the inherited pager, indicator and dimension fields
 * using the AndroidAnnotations view-change notifier. Each constructor loads the indicator padding
 * and size from dimension resources. onFinishInflate inflates the button layout once and then
 * triggers onViewChanged to look up the pager and dot row.
 */
package com.torlatro.haha.ui.chat.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torlatro.haha.R;

public final class InputButtonsView_
    extends InputButtonsView
    implements org.androidannotations.api.view.OnViewChangedListener
{

    private boolean inflated = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier holder = new org.androidannotations.api.view.OnViewChangedNotifier();

    public InputButtonsView_(Context context) {
        super(context);
        initInjection();
    }

    public InputButtonsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public InputButtonsView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjection();
    }

    private void initInjection() {
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper;
        // Swaps in this view's own notifier so the registration below is recorded on holder, then
        // restores the previous notifier afterwards.
        previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(holder);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        Resources resources_ = getContext().getResources();
        this.indicatorPadding = resources_.getDimensionPixelOffset(R.dimen.viewpager_indicator_padding);
        this.indicatorSize = resources_.getDimensionPixelOffset(R.dimen.viewpager_indicator_size);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Runs from notifyViewChanged in onFinishInflate, after the layout has been inflated into
        // this view.
        this.viewPager = ((ViewPager) hasViews.findViewById(R.id.viewPager));
        this.indicatorLayout = ((LinearLayout) hasViews.findViewById(R.id.indicator));
    }

    @Override
    public void onFinishInflate() {
        // Guarded so the layout is inflated and the notification sent only once; super runs
        // afterwards, when the child views already exist.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.input_buttons_views, this);
            holder.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }

}
