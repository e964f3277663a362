/*
 * Binds the verification dialog view to dialog_driver_verify through the androidannotations view
 * API. Constructors register this view with a private notifier. onFinishInflate inflates the
 * layout once and fires the notifier, and onViewChanged then fills the three texts, both panels
 * and both buttons and attaches their click listeners. No layout setup runs after binding.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torlatro.haha.R;

public final class DriverVerifyDialogView_ extends DriverVerifyDialogView
    implements org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Guards against a second inflation when build and the framework both call onFinishInflate.
     */
    private boolean inflated = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier inflateHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    public DriverVerifyDialogView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper();
    }

    public DriverVerifyDialogView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public DriverVerifyDialogView_(Context context) {
        super(context);
        initHelper();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.dialog_driver_verify, this);
            inflateHelper.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }

    /**
     * Registers on this instance's own notifier only, restoring the previously current one
     * afterwards.
     */
    private void initHelper() {
        org.androidannotations.api.view.OnViewChangedNotifier helper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(inflateHelper);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(helper);
    }

    /**
     * Creating the view in code never triggers onFinishInflate, so build calls it to inflate and
     * bind.
     */
    public static DriverVerifyDialogView build(Context context) {
        DriverVerifyDialogView_ instance = new DriverVerifyDialogView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        rejectText = ((TextView) finder.findViewById(R.id.text1));
        extraText = ((TextView) finder.findViewById(R.id.text3));
        noVerifyView = (finder.findViewById(R.id.no_verify));
        contentText = ((TextView) finder.findViewById(R.id.text2));
        cancelButton = ((Button) finder.findViewById(R.id.cancel));
        verifyingView = (finder.findViewById(R.id.verifying));
        okButton = ((Button) finder.findViewById(R.id.ok));
        View view_cancel = finder.findViewById(R.id.cancel);
        if (view_cancel!= null) {
            view_cancel.setOnClickListener(new VerifyDialogCancelClickListener(this));
        }
        View view_ok = finder.findViewById(R.id.ok);
        if (view_ok!= null) {
            view_ok.setOnClickListener(new VerifyDialogConfirmClickListener(this));
        }
    }

}
