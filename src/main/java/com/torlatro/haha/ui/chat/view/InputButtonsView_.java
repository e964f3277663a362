package com.torlatro.haha.ui.chat.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torlatro.haha.R;

public final class InputButtonsView_
    extends InputButtonsView
    implements n.a.a.a.a_2, n.a.a.a.b_2
{

    private boolean inflated = false;
    private final n.a.a.a.c_2 holder = new n.a.a.a.c_2();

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
        n.a.a.a.c_2 previousHelper;
        previousHelper = n.a.a.a.c_2.a(holder);
        n.a.a.a.c_2.a((n.a.a.a.b_2) this);
        Resources resources_ = getContext().getResources();
        this.indicatorPadding = resources_.getDimensionPixelOffset(R.dimen.viewpager_indicator_padding);
        this.indicatorSize = resources_.getDimensionPixelOffset(R.dimen.viewpager_indicator_size);
        n.a.a.a.c_2.a(previousHelper);
    }

    @Override
    public void a(n.a.a.a.a_2 hasViews) {
        this.viewPager = ((ViewPager) hasViews.findViewById(R.id.viewPager));
        this.indicatorLayout = ((LinearLayout) hasViews.findViewById(R.id.indicator));
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.input_buttons_views, this);
            holder.a((n.a.a.a.a_2) this);
        }
        super.onFinishInflate();
    }

}
