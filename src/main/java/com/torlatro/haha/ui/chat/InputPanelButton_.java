/*
 * Adds layout inflation and view binding to InputPanelButton. Each constructor registers the view
 * on its own notifier. onFinishInflate inflates input_panel_button_layout into this view once and
 * fires the notifier, so onViewChanged binds the title and icon views and calls refresh to show
 * values set earlier. build creates an instance in code and calls onFinishInflate itself, since
 * only XML inflation triggers it.
 */
package com.torlatro.haha.ui.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InputPanelButton_
    extends InputPanelButton
    implements OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set on the first onFinishInflate so that repeated calls do not add the inner layout again.
     */
    private boolean injected = false;

    public InputPanelButton_(Context context) {
        super(context);
        init_();
    }

    public InputPanelButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public InputPanelButton_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    private void init_() {
        // The swap makes registerOnViewChangedListener attach this view to its own notifier, and
        // the previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.input_panel_button_layout, this);
            onViewChangedNotifier_.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }

    public static InputPanelButton build(Context context) {
        InputPanelButton_ instance_ = new InputPanelButton_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.image_info));
        iconView = ((ImageView) hasViews.findViewById(R.id.image_view));
        // refresh pushes a title from XML, or values from an earlier setContent, into the newly
        // bound views.
        refresh();
    }

}
