/*
 * Handles a click on a contact by asking the owning fragment to look up that contact's code.
 */
package com.torlatro.haha.ui.passenger;

import android.view.View;

import com.app.model.detail.Option;

class ContactClickListener implements View.OnClickListener {
    final TabContactListFragment fragment;
    final Option contact;

    ContactClickListener(TabContactListFragment fragment, Option contact) {
        this.fragment = fragment;
        this.contact = contact;
    }

    @Override
    public void onClick(View arg0) {
        // A click on an active contact does nothing, so only inactive contacts trigger a lookup.
        if (!contact.isActive()) {
            fragment.queryContact(contact.code);
        }

    }
}
