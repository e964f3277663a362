/*
 * Handles a tap on a view whose tag holds a User: it shows the fragment's loading state, then
 * passes a UserRequests.deletePassenger request built from that user to the fragment's addRequest.
 */
package com.torlatro.haha.ui.contact;

import android.view.View;

import com.app.model.detail.User;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.UserRequests;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.ui.contact.MyContactsActivity.MyContactsFragment;

class ContactDeleteClickListener implements View.OnClickListener {
    final MyContactsFragment fragment;

    ContactDeleteClickListener(MyContactsFragment myContactsFragment) {
        fragment = myContactsFragment;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a User. Any other type fails this cast, and a null tag fails on
        // driver.creditScore.
        User driver = (User)v.getTag();
        fragment.showLoading();
        BaseRequest<DefaultResponse> req = UserRequests.deletePassenger(driver.creditScore,
                new ContactOperationListener(this, driver), new ContactErrorListener(this));

        fragment.addRequest(req);
    }
}
