package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;

import n.a.a.a.a_2;
import n.a.a.a.b_2;
import n.a.a.a.c_2;

public final class SelectRouteTypeView_
    extends SelectRouteTypeView
    implements a_2, b_2
{

    private boolean inflated = false;
    private final c_2 viewNotifier = new c_2();

    public SelectRouteTypeView_(Context context) {
        super(context);
        init();
    }

    public SelectRouteTypeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectRouteTypeView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        c_2 previousNotifier = c_2.a(viewNotifier);
        c_2.a((b_2) this);
        c_2.a(previousNotifier);
    }

    @Override
    public void a(a_2 finder) {
        titleView = ((TextView) finder.findViewById(R.id.titleView));
        iconView = ((ImageView) finder.findViewById(R.id.iconView));
        applyDefaults();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_select_route_type, this);
            viewNotifier.a((a_2) this);
        }
        super.onFinishInflate();
    }

}
