/*
 * Receives the integer answer of a contact search started from AddContactActivity and routes it,
 * after hiding the loading indicator.
 */
package com.torlatro.haha.ui.contact;

import com.android.volley.Response;

class AddContactResultListener implements Response.Listener<Integer> {
    final AddContactActivity activity;
    final String inputText;

    AddContactResultListener(AddContactActivity activity,String inputText) {
        this.activity = activity;
        this.inputText = inputText;
    }
    @Override
    public void onResponse(Integer c) {
        activity.hideLoading();
        // Only -1 sends an invite to the typed text; every other value, 0 included, goes to
        // handleSearchResult.
        if(c.intValue() == -1) {
            activity.sendInvite(inputText);
        }else {
            activity.handleSearchResult(c);
        }

    }

}
