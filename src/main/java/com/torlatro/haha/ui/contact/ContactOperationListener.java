/*
 * Success callback for deleting a contact. On code 0 it calls removeContact and deleteContact on
 * the fragment, then onSearchChanged; any other code shows the server's message.
 */
package com.torlatro.haha.ui.contact;

import com.android.volley.Response;
import com.app.model.detail.User;
import com.torlatro.haha.model.DefaultResponse;

class ContactOperationListener implements Response.Listener<DefaultResponse> {
    final ContactDeleteClickListener holder;

    final User contact;

    ContactOperationListener(ContactDeleteClickListener holder, User contact) {
        this.holder = holder;
        this.contact = contact;
    }

    @Override
    public void onResponse(DefaultResponse response) {
        holder.fragment.hideLoading();
        // Any nonzero code counts as failure; the loading indicator is hidden first so it clears
        // in both cases.
        if (response.code == 0) {
            holder.fragment.removeContact(contact);
            holder.fragment.deleteContact(contact);
            holder.fragment.onSearchChanged();
        } else {
            holder.fragment.showToast(response.msg);
        }
    }
}
