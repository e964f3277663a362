package com.torlatro.haha.ui.view;

import android.content.Context;
import android.widget.TextView;

import com.torlatro.haha.R;

public final class QuickReleaseRouteItemView extends PassengerRouteItemView
        implements n.a.a.a.a_2, n.a.a.a.b_2 {
    private boolean initialized = false;
    private final n.a.a.a.c_2 notifier = new n.a.a.a.c_2();


    /** 构造函数 */
    public QuickReleaseRouteItemView(Context context) {
        super(context);
        registerNotifiers();
    }


    public static PassengerRouteItemView build(Context context) {
        QuickReleaseRouteItemView instance = new QuickReleaseRouteItemView(context);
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
        this.endAddrView = ((TextView) finder.findViewById(R.id.endAddr));
        this.wayPointsView = ((TextView) finder.findViewById(R.id.wayPoints));
        this.startAddrView = ((TextView) finder.findViewById(R.id.startAddr));
    }


    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_quick_release_item, this);
            this.notifier.a((n.a.a.a.a_2) this);
        }
        super.onFinishInflate();
    }
}
