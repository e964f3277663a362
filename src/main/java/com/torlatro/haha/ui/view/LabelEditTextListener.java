/*
 * Adapter that lets a plain TextWatcher receive the text callbacks of an EditTextWithCancelBtn
 * used in a LabelEditTextView. Each text callback goes straight to the wrapped watcher. Clicks on
 * the clear button are handled by an empty method, so they do nothing here.
 */
package com.torlatro.haha.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class LabelEditTextListener implements EditTextWithCancelBtn.TextChangeListener
{

    final LabelEditTextView labelView;
    final TextWatcher       watcher;

    LabelEditTextListener(LabelEditTextView labelView, TextWatcher watcher)
    {
        this.labelView = labelView;
        this.watcher = watcher;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        watcher.afterTextChanged(s);
    }

    @Override
    public void onCancelClick(View v)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        watcher.beforeTextChanged(s, start, before, count);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        watcher.onTextChanged(s, start, count, after);
    }
}
