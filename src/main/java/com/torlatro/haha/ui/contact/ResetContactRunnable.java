/*
 * Resets a contact's relation fields on the in-memory User, then removes it from local storage
 * through UserRelationDao.
 */
package com.torlatro.haha.ui.contact;

import com.app.model.detail.User;
import com.torlatro.haha.dao.UserRelationDao;

class ResetContactRunnable implements Runnable {
    final MyContactsActivity.MyContactsFragment fragment;
    final User contact;

    ResetContactRunnable(MyContactsActivity.MyContactsFragment fragment, User contact) {
        this.fragment = fragment;
        this.contact = contact;
    }

    @Override
    public void run() {
        // Both fields are zeroed before the DAO call, so the object passed to removeContact
        // already carries the reset values.
        contact.isContact = 0;
        contact.creditScore = 0;
        UserRelationDao.removeContact(fragment.getActivity(), contact);
    }

}
