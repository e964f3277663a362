/*
 * Inflates the discount row layout into itself and assigns the parent's TextViews by id. The
 * constructors register it on a private notifier. Inflation in onFinishInflate then fires
 * onViewChanged, so the fields are set before any bind call. build is the way to create a row in
 * code rather than from XML.
 */
package com.torlatro.haha.ui.discount;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torlatro.haha.R;

public final class DiscountItemView_ extends DiscountItemView
        implements org.androidannotations.api.view.OnViewChangedListener {

    private final org.androidannotations.api.view.OnViewChangedNotifier notifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Guards against inflating twice, because build calls onFinishInflate by hand and the
     * framework may call it again.
     */
    private boolean inflated = false;

    public DiscountItemView_(Context context) {
        super(context);
        init();
    }

    public DiscountItemView_(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    /**
     * A view created with new gets no framework onFinishInflate, so it is called here to inflate
     * the children before the row is returned.
     */
    public static DiscountItemView build(Context context) {
        DiscountItemView_ instance = new DiscountItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        // Makes the private notifier current only for the registration below, then restores the
        // previous one.
        org.androidannotations.api.view.OnViewChangedNotifier restore = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(notifier);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(restore);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        subtitleText = (TextView) finder.findViewById(R.id.text_b);
        moneyText = (TextView) finder.findViewById(R.id.money);
        stateText = (TextView) finder.findViewById(R.id.state);
        titleText = (TextView) finder.findViewById(R.id.text_a);
        detailText = (TextView) finder.findViewById(R.id.text_c);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_item_discount, this);
            // Fires onViewChanged only after the children exist. It passes this view, wrapped by
            // ViewHasViews.of, as the finder for the id lookups.
            notifier.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }

}
