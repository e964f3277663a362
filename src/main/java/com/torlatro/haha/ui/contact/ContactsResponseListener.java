/*
 * Success callback for the contacts request. It marks contacts as initialised in SharedPrefs,
 * clears loading and stores the result on the fragment, then reloads, reapplies the search and
 * updates the contacts.
 */
package com.torlatro.haha.ui.contact;

import com.android.volley.Response;
import com.app.model.UserListResult;
import com.torlatro.haha.ui.contact.MyContactsActivity.MyContactsFragment;
import com.torlatro.haha.util.SharedPrefs;

class ContactsResponseListener implements Response.Listener<UserListResult> {
    final MyContactsFragment fragment;

    ContactsResponseListener(MyContactsFragment myContactsFragment) {
        fragment = myContactsFragment;
    }

    @Override
    public void onResponse(UserListResult results) {
        SharedPrefs.OwnUserConfig.setMyContactsInit();

        fragment.hideLoading();
        fragment.contactData = results;
        fragment.reloadContacts();
        fragment.onSearchChanged();
        // The users come from contactData, so the field must be assigned above before this line
        // reads it.
        fragment.updateContacts(fragment.contactData.users);
    }
}
