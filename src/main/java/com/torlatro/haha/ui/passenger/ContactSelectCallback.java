/*
 * Success callback for a contact lookup: after closing the loading dialog, it finds the fragment's
 * contact whose code equals the queried phone, then marks it registered with the returned user.
 */
package com.torlatro.haha.ui.passenger;

import com.android.volley.Response;
import com.app.model.detail.Option;
import com.app.model.detail.User;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class ContactSelectCallback implements Response.Listener<User> {
    final TabContactListFragment fragment;
    final String phone;

    ContactSelectCallback(TabContactListFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onResponse(User user) {
        LoadingDialogUtils.dismissLoading(fragment.getActivity());
        Option contact = null;
        // This is a linear scan that stops at the first match; if no contact has this code, the
        // response changes nothing.
        for (Option item : fragment.contacts) {
            if (item.code.equals(phone)) {
                contact = item;
                break;
            }
        }
        if (contact != null) {
            // A null user means the number has no account, so the contact is marked unregistered.
            if (user == null) {
                fragment.markUnregistered(contact);
            } else {
                fragment.markRegistered(contact, user);
            }
        }
    }
}
