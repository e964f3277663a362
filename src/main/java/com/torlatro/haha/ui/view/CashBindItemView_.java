/*
 * Builds a CashBindItemView, in code or from XML, by inflating view_bind_list_item into itself and
 * binding its four child views through an OnViewChangedNotifier. Each constructor registers this
 * view with its own notifier. onFinishInflate inflates once and then fires that notifier, which
 * calls onViewChanged to fill the fields. Only after that can setCashBind run without null fields.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.torlatro.haha.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CashBindItemView_ extends CashBindItemView implements OnViewChangedListener {
    private boolean initialized = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public CashBindItemView_(Context context) {
        super(context);
        initInjection();
    }

    public CashBindItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public CashBindItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjection();
    }

    /**
     * Views made in code never get onFinishInflate from an inflater, so create calls it directly
     * to inflate and bind before returning.
     */
    public static CashBindItemView create(Context context) {
        CashBindItemView_ instance_ = new CashBindItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    private void initInjection() {
        // Swaps this instance's binder in as the current static notifier just long enough to
        // register this listener on it. It then restores the previous one so other views are
        // unaffected.
        OnViewChangedNotifier holder_ = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(holder_);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.selectedView = ((android.widget.ImageView) finder.findViewById(R.id.selected));
        this.defaultView = ((android.widget.TextView) finder.findViewById(R.id.user_bind_default));
        this.accountView = ((android.widget.TextView) finder.findViewById(R.id.user_bind_acc));
        this.channelView = ((android.widget.TextView) finder.findViewById(R.id.user_bind_channel));
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_bind_list_item, this);
            binder.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }

}
