package com.torlatro.haha.ui.discount;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torlatro.haha.R;

public final class DiscountSmallItemView_ extends DiscountSmallItemView
        implements n.a.a.a.a_2, n.a.a.a.b_2 {

    private final n.a.a.a.c_2 notifier = new n.a.a.a.c_2();

    private boolean inflated = false;

    public DiscountSmallItemView_(Context context) {
        super(context);
        init();
    }

    public DiscountSmallItemView_(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public static DiscountSmallItemView build(Context context) {
        DiscountSmallItemView_ instance = new DiscountSmallItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        n.a.a.a.c_2 restore = n.a.a.a.c_2.a(notifier);
        n.a.a.a.c_2.a((n.a.a.a.b_2) this);
        n.a.a.a.c_2.a(restore);
    }

    @Override
    public void a(n.a.a.a.a_2 finder) {
        stateText = (TextView) finder.findViewById(R.id.state);
        subtitleText = (TextView) finder.findViewById(R.id.text_b);
        titleText = (TextView) finder.findViewById(R.id.text_a);
        detailText = (TextView) finder.findViewById(R.id.text_c);
        moneyText = (TextView) finder.findViewById(R.id.money);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_item_discount, this);
            notifier.a((n.a.a.a.a_2) this);
        }
        super.onFinishInflate();
    }

}
