/*
 * Subclass that inflates the list item layout into itself once, then wires the inherited view
 * fields and the action button click. init registers this object with its own notifier at
 * construction. onFinishInflate inflates the layout, and the notifier then calls onViewChanged,
 * which looks the children up by id.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TradeMsgListItemView_ extends TradeMsgListItemView implements OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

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

    /**
     * Creating the view in code does not trigger onFinishInflate, so it is called here to inflate
     * and bind before the view is returned.
     */
    public static TradeMsgListItemView build(Context context) {
        TradeMsgListItemView_ instance_ = new TradeMsgListItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    private void init() {
        // replaceNotifier swaps in this view's notifier and returns the old one. Restoring the old
        // one right after registration keeps this view's listener out of any enclosing view's
        // notifier.
        OnViewChangedNotifier previousContext_ = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousContext_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.tradeTimeView = ((TextView) hasViews.findViewById(R.id.trade_time));
        // Field and id names differ here: saveTimeView binds text_b and textB binds text_c.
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
            this.helper.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }
}
