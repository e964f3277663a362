/*
 * Runnable that only writes a contact's status through SystemContactsDao; it reads the fragment's
 * activity when it runs, not when it is built.
 */
package com.torlatro.haha.ui.passenger;

import com.app.model.detail.Option;
import com.torlatro.haha.dao.SystemContactsDao;

class ContactSyncRunnable implements Runnable {
    final TabContactListFragment fragment;
    final Option contact;

    ContactSyncRunnable(TabContactListFragment fragment,
                        Option contact) {
        this.fragment = fragment;
        this.contact = contact;
    }

    @Override
    public void run() {
        SystemContactsDao.updateStatus(fragment.getActivity(), contact);
    }
}
