/*
 * View that, the first time onFinishInflate runs, inflates its own layout into itself and then
 * finds its loading child through the AndroidAnnotations notifier. The constructor registers this
 * view with a private notifier. onFinishInflate later fires that notifier, which calls
 * onViewChanged to fill loadingView. Call build, or let layout inflation call onFinishInflate,
 * before relying on loadingView.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;

import com.torlatro.haha.R;

public final class AddMiddlePointView extends LoadingFrameLayout
        implements org.androidannotations.api.view.OnViewChangedListener {
    private boolean initialized = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier notifier = new org.androidannotations.api.view.OnViewChangedNotifier();


    /** 构造函数 */
    public AddMiddlePointView(Context context) {
        super(context);
        registerNotifiers();
    }


    /**
     * Calls onFinishInflate by hand because a view created with new never receives that callback
     * from inflation. Without this call, loadingView would stay unset.
     */
    public static LoadingFrameLayout build(Context context) {
        AddMiddlePointView instance = new AddMiddlePointView(context);
        instance.onFinishInflate();
        return instance;
    }


    /**
     * Makes this view's notifier the current one only long enough to register the view, then puts
     * back the notifier that was current before.
     */
    private void registerNotifiers() {
        org.androidannotations.api.view.OnViewChangedNotifier
                previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(notifier);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }


    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        this.loadingView = finder.findViewById(R.id.loadingView);
    }


    @Override
    public void onFinishInflate() {
        // The flag stops a second call from inflating the layout again and adding duplicate
        // children.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_add_middle_point, this);
            this.notifier.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }
}
