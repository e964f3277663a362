/*
 * Runnable that saves a contact list through UserDao.saveContacts. It uses whatever activity the
 * fragment has when run() executes, which is null once the fragment is detached.
 */
package com.torlatro.haha.ui.contact;

import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.ui.contact.MyContactsActivity.MyContactsFragment;

import java.util.ArrayList;

class ContactListUpdater implements Runnable {
    final MyContactsFragment fragment;
    final ArrayList contacts;

    ContactListUpdater(MyContactsFragment myContactsFragment, ArrayList arraylist) {
        fragment = myContactsFragment;
        contacts = arraylist;
    }

    @Override
    public void run() {
        UserDao.saveContacts(fragment.getActivity(), contacts);
    }
}
