/*
 * Forwards each completed edit of a text field to CommEditTextActivity.onEditTextChanged together
 * with that field; the before-change and during-change callbacks do nothing.
 */
package com.torlatro.haha.ui.comm;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

class CommEditTextWatcher implements TextWatcher {
    private final CommEditTextActivity activity;
    /**
     * The field passed along with each change, so the activity can tell which view changed.
     */
    private final TextView view;

    CommEditTextWatcher(CommEditTextActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.onEditTextChanged(s, view);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
