/*
 * Error callback for the contacts request. It clears the fragment's loading state first, then
 * hands the status code and response text to the fragment's handleError.
 */
package com.torlatro.haha.ui.contact;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.contact.MyContactsActivity.MyContactsFragment;

class ContactsErrorListener implements BaseRequest.ErrorCallback {
    final MyContactsFragment fragment;

    ContactsErrorListener(MyContactsFragment myContactsFragment) {
        fragment = myContactsFragment;
    }

    @Override
    public void onError(int code, String response) {
        fragment.hideLoading();
        fragment.handleError(code, response);
    }
}
