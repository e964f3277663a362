/*
 * Inflates view_direct_debit into DirectDebitView once and, through a per-instance
 * OnViewChangedNotifier, binds the price and seat steppers, the total text and the cancel button.
 * It wires the cancel and ok buttons to listener objects, then configures the steppers. The
 * constructors register the view on its notifier, and onFinishInflate fires it after inflation.
 * create calls onFinishInflate itself for views made in code.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.torlatro.haha.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DirectDebitView_ extends DirectDebitView implements OnViewChangedListener {
    private boolean initialized = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public DirectDebitView_(Context context) {
        super(context);
        initInjection();
    }

    public DirectDebitView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public DirectDebitView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjection();
    }

    public static DirectDebitView create(Context context) {
        DirectDebitView_ instance_ = new DirectDebitView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    private void initInjection() {
        // Registration goes through a static slot, so the binder is placed there briefly and the
        // previous notifier is restored.
        OnViewChangedNotifier holder_ = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(holder_);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.priceEdit = ((com.torlatro.haha.ui.view.MinusEditAddView) finder.findViewById(R.id.price));
        this.cancelButton = ((android.widget.Button) finder.findViewById(R.id.cancelBtn));
        this.seatsEdit = ((com.torlatro.haha.ui.view.MinusEditAddView) finder.findViewById(R.id.seats));
        this.amountText = ((android.widget.TextView) finder.findViewById(R.id.amt));
        // Listeners are attached only when the id exists in the layout.
        View view_chatting_employer_content = finder.findViewById(R.id.cancelBtn);
        if (view_chatting_employer_content!= null) {
            view_chatting_employer_content.setOnClickListener(new DirectDebitClickListener(this));
        }
        View view_chatting_employer_simple_map = finder.findViewById(R.id.okBtn);
        if (view_chatting_employer_simple_map!= null) {
            view_chatting_employer_simple_map.setOnClickListener(new DirectDebitSecondClickListener(this));
        }
        // Runs last because setupSteppers uses priceEdit and seatsEdit, which are only set above.
        setupSteppers();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            // The flag stops a repeat call from adding the layout's children a second time.
            initialized = true;
            inflate(getContext(), R.layout.view_direct_debit, this);
            binder.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }

}
