/*
 * Runnable that saves a list through UserDao.saveContacts with the fragment's activity as context;
 * the list reference is kept and read only when run.
 */
package com.torlatro.haha.ui.passenger;

import java.util.ArrayList;

import com.torlatro.haha.dao.UserDao;

class PassengerNameSyncRunnable implements Runnable {
    final TabPassengerNameFragment fragment;
    final ArrayList list;

    PassengerNameSyncRunnable(TabPassengerNameFragment fragment,
                              ArrayList list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        UserDao.saveContacts(fragment.getActivity(), list);
    }
}
