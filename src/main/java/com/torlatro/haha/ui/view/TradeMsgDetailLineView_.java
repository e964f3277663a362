package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torlatro.haha.R;

import n.a.a.a.a_2;
import n.a.a.a.b_2;
import n.a.a.a.c_2;

public final class TradeMsgDetailLineView_
    extends TradeMsgDetailLineView
    implements a_2, b_2
{

    private boolean inflated = false;
	private final c_2 viewNotifier = new c_2();

    public TradeMsgDetailLineView_(Context context) {
        super(context);
        init();
    }

    public TradeMsgDetailLineView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static TradeMsgDetailLineView create(Context context) {
        TradeMsgDetailLineView_ instance = new TradeMsgDetailLineView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        c_2 previousNotifier = c_2.a(viewNotifier);
        c_2.a((b_2) this);
        c_2.a(previousNotifier);
    }

    @Override
    public void a(a_2 finder) {
        timeInfoView = ((TextView) finder.findViewById(R.id.timeInfo));
        cancelView = ((TextView) finder.findViewById(R.id.cancel));
        acceptView = ((TextView) finder.findViewById(R.id.accept));
        bindClickListeners();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_trade_msg_line, this);
            viewNotifier.a((a_2) this);
        }
        super.onFinishInflate();
    }

}
