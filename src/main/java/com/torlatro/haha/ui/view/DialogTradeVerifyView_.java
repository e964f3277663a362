/*
 * Inflates dialog_trade_verify_alert_view into DialogTradeVerifyView once, then binds its buttons,
 * layouts, line and content text. It also attaches listeners to the ok button, the cancel button
 * and the prompt checkbox. Binding goes through a per-instance OnViewChangedNotifier: the
 * constructors register this view on it, and onFinishInflate fires it after inflation so
 * onViewChanged runs with the children present. create runs that step itself for views built in
 * code, since no inflater will.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.torlatro.haha.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DialogTradeVerifyView_ extends DialogTradeVerifyView implements OnViewChangedListener {
    private boolean initialized = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public DialogTradeVerifyView_(Context context) {
        super(context);
        initInjection();
    }

    public DialogTradeVerifyView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public DialogTradeVerifyView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjection();
    }

    public static DialogTradeVerifyView create(Context context) {
        DialogTradeVerifyView_ instance_ = new DialogTradeVerifyView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    private void initInjection() {
        // The notifier to register with is taken from a static slot. The binder is put there only
        // for the registration, and the prior notifier is put back.
        OnViewChangedNotifier holder_ = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(holder_);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.cancelButton = ((android.widget.Button) finder.findViewById(R.id.cancel));
        this.okButton = ((android.widget.Button) finder.findViewById(R.id.ok));
        this.cancelLayout = finder.findViewById(R.id.cancelLayout);
        this.lineView = finder.findViewById(R.id.v_line);
        this.contentText = ((android.widget.TextView) finder.findViewById(R.id.content));
        this.okLayout = finder.findViewById(R.id.okLayout);
        // Each listener is attached only if the layout has that id, so a missing view is skipped
        // rather than failing. The ok button is looked up again here, so okButton and this click
        // target are the same view.
        View view_row_request_response_list_title_num = finder.findViewById(R.id.ok);
        if (view_row_request_response_list_title_num!= null) {
            view_row_request_response_list_title_num.setOnClickListener(new TradeVerifyClickListener(this));
        }
        View view_row_request_response_list_content_num = finder.findViewById(R.id.cancel);
        if (view_row_request_response_list_content_num!= null) {
            view_row_request_response_list_content_num.setOnClickListener(new TradeVerifyCancelListener(this));
        }
        CompoundButton view_compound_cell_favor_userface_selector_image = ((CompoundButton) finder.findViewById(R.id.promptCheckout));
        if (view_compound_cell_favor_userface_selector_image!= null) {
            view_compound_cell_favor_userface_selector_image.setOnCheckedChangeListener(new TradeVerifyCheckedListener(this));
        }
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating the layout a second time if onFinishInflate runs again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.dialog_trade_verify_alert_view, this);
            binder.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }

}
