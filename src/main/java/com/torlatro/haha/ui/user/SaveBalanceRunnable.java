/*
 * Writes the current user's discount amount, balance and score into the local user store through
 * UserDao.update, keyed by the user's id. currentUser must be non-null when run executes.
 */
package com.torlatro.haha.ui.user;

import android.content.ContentValues;

import com.torlatro.haha.dao.UserDao;

class SaveBalanceRunnable implements Runnable {
    final MeFragment fragment;

    SaveBalanceRunnable(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ContentValues values = new ContentValues();
        values.put("discount_amount",
                fragment.currentUser.discountAmount);
        values.put("balance", fragment.currentUser.balance);
        values.put("score", fragment.currentUser.score);

        UserDao.update(fragment.getActivity(), values,
                fragment.currentUser.userId);
    }
}
