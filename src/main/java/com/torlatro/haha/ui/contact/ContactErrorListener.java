/*
 * Error callback for a contact delete request: it hides the fragment's loading indicator, then
 * passes the status code and message to the fragment's error handler.
 */
package com.torlatro.haha.ui.contact;

import com.torlatro.haha.api.BaseRequest;

class ContactErrorListener implements BaseRequest.ErrorCallback {

    final ContactDeleteClickListener holder;

    ContactErrorListener(ContactDeleteClickListener holder) {
          this.holder = holder;
    }

    @Override
    public void onError(int statusCode, String msg) {
        holder.fragment.hideLoading();
        holder.fragment.handleError(statusCode, msg);
    }

}
