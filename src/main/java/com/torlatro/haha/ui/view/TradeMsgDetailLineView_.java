/*
 * Inflates the trade line layout into TradeMsgDetailLineView. init registers this view on its own
 * notifier. onFinishInflate inflates once and fires it, so onViewChanged binds the time, cancel
 * and accept views and then attaches click listeners. create builds an instance in code and runs
 * that inflation itself.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TradeMsgDetailLineView_
    extends TradeMsgDetailLineView
    implements OnViewChangedListener
{

    private boolean inflated = false;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public TradeMsgDetailLineView_(Context context) {
        super(context);
        init();
    }

    public TradeMsgDetailLineView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * onFinishInflate is called by hand here because the framework calls it only after XML
     * inflation.
     */
    public static TradeMsgDetailLineView create(Context context) {
        TradeMsgDetailLineView_ instance = new TradeMsgDetailLineView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        timeInfoView = ((TextView) finder.findViewById(R.id.timeInfo));
        cancelView = ((TextView) finder.findViewById(R.id.cancel));
        acceptView = ((TextView) finder.findViewById(R.id.accept));
        // Must follow the lookups, because it sets listeners on acceptView and cancelView.
        bindClickListeners();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_trade_msg_line, this);
            viewNotifier.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }

}
