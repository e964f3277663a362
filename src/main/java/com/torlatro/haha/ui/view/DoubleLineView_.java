/*
 * Inflates view_double_line into DoubleLineView on the first onFinishInflate, then fires its own
 * OnViewChangedNotifier. That notifier's onViewChanged callback binds the first and second line
 * text views. The constructors register the view on that notifier, and create calls
 * onFinishInflate directly for views made in code.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.torlatro.haha.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DoubleLineView_ extends DoubleLineView implements OnViewChangedListener {
    private boolean initialized = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public DoubleLineView_(Context context) {
        super(context);
        initInjection();
    }

    public DoubleLineView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public static DoubleLineView create(Context context) {
        DoubleLineView_ instance_ = new DoubleLineView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    private void initInjection() {
        // The static current notifier is swapped to this binder only while registering, then
        // restored.
        OnViewChangedNotifier holder_ = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(holder_);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.secondLineView = ((android.widget.TextView) finder.findViewById(R.id.secondLine));
        this.firstLineView = ((android.widget.TextView) finder.findViewById(R.id.firstLine));
    }

    @Override
    public void onFinishInflate() {
        // Inflating more than once would add a second copy of the layout, so the flag limits
        // inflation to the first call.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_double_line, this);
            binder.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }

}
