package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torlatro.haha.R;

import n.a.a.a.a_2;
import n.a.a.a.b_2;
import n.a.a.a.c_2;

public final class TradeMsgListItemView_ extends TradeMsgListItemView implements a_2, b_2 {
    private boolean inflated = false;
    private final c_2 helper = new c_2();

    public TradeMsgListItemView_(Context context) {
        super(context);
        init();
    }

    public TradeMsgListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TradeMsgListItemView_(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
        init();
    }

    public static TradeMsgListItemView build(Context context) {
        TradeMsgListItemView_ instance_ = new TradeMsgListItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    private void init() {
        c_2 previousContext_ = c_2.a(helper);
        c_2.a((b_2) this);
        c_2.a(previousContext_);
    }

    @Override
    public void a(a_2 hasViews) {
        this.tradeTimeView = ((TextView) hasViews.findViewById(R.id.trade_time));
        this.saveTimeView = ((TextView) hasViews.findViewById(R.id.text_b));
        this.textA = ((TextView) hasViews.findViewById(R.id.text_a));
        this.textB = ((TextView) hasViews.findViewById(R.id.text_c));
        this.actionButton = ((Button) hasViews.findViewById(R.id.actionBtn));
        View view_actionBtn = hasViews.findViewById(R.id.actionBtn);
        if (view_actionBtn != null) {
            view_actionBtn.setOnClickListener(new TradeMsgItemClickListener(this));
        }
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.view_trade_msg_list_item, this);
            this.helper.a((a_2) this);
        }
        super.onFinishInflate();
    }
}
