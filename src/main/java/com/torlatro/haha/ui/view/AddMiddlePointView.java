package com.torlatro.haha.ui.view;

import android.content.Context;

import com.torlatro.haha.R;

public final class AddMiddlePointView extends LoadingFrameLayout
        implements n.a.a.a.a_2, n.a.a.a.b_2 {
    private boolean initialized = false;
    private final n.a.a.a.c_2 notifier = new n.a.a.a.c_2();


    /** 构造函数 */
    public AddMiddlePointView(Context context) {
        super(context);
        registerNotifiers();
    }


    public static LoadingFrameLayout build(Context context) {
        AddMiddlePointView instance = new AddMiddlePointView(context);
        instance.onFinishInflate();
        return instance;
    }


    private void registerNotifiers() {
        n.a.a.a.c_2
                previousNotifier = n.a.a.a.c_2.a(notifier);
        n.a.a.a.c_2.a((n.a.a.a.b_2) this);
        n.a.a.a.c_2.a(previousNotifier);
    }


    @Override
    public void a(n.a.a.a.a_2 finder) {
        this.loadingView = finder.findViewById(R.id.loadingView);
    }


    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_add_middle_point, this);
            this.notifier.a((n.a.a.a.a_2) this);
        }
        super.onFinishInflate();
    }
}
