/*
 * Binds the edit-with-clear view to view_edittext_with_cancel through the androidannotations view
 * API. Constructors register this view with a private notifier. onFinishInflate inflates the
 * layout once and fires it, and onViewChanged assigns the two widgets and then runs bindListeners,
 * so listener setup always follows lookup.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.torlatro.haha.R;

public final class EditTextWithCancelBtn_ extends EditTextWithCancelBtn
    implements org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Prevents a second inflation if onFinishInflate is called more than once.
     */
    private boolean inflated = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier inflateHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    public EditTextWithCancelBtn_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper();
    }

    public EditTextWithCancelBtn_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public EditTextWithCancelBtn_(Context context) {
        super(context);
        initHelper();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_edittext_with_cancel, this);
            inflateHelper.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }

    /**
     * The swap and restore confine this registration to this instance's notifier.
     */
    private void initHelper() {
        org.androidannotations.api.view.OnViewChangedNotifier helper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(inflateHelper);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(helper);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        editText = ((EditText) finder.findViewById(R.id.edit_input));
        clearButton = (finder.findViewById(R.id.cancel));
        bindListeners();
    }

}
