/*
 * Runnable that writes a contact's status and saves a user record through the DAOs, using the
 * fragment's activity as context.
 */
package com.torlatro.haha.ui.passenger;

import com.app.model.detail.Option;
import com.app.model.detail.User;
import com.torlatro.haha.dao.SystemContactsDao;
import com.torlatro.haha.dao.UserDao;

class ContactSyncAndSeatRunnable implements Runnable {
    final TabContactListFragment fragment;
    final Option contact;
    final User seat;

    ContactSyncAndSeatRunnable(TabContactListFragment fragment,
                               Option contact, User seat) {
        this.fragment = fragment;
        this.contact = contact;
        this.seat = seat;
    }

    @Override
    public void run() {
        // The contact status is written before the user record, and both calls read getActivity()
        // when run rather than when the runnable is built.
        SystemContactsDao.updateStatus(fragment.getActivity(), contact);
        UserDao.saveUserRecord(fragment.getActivity(), seat);
    }
}
