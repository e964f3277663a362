/*
 * Removes one contact from the selection by calling removeSelection on the fragment that the
 * adapter holder refers to.
 */
package com.torlatro.haha.ui.passenger;

import android.view.View;

import com.app.model.detail.Option;

class SeatCancelClickListener implements View.OnClickListener {
    final TabContactListFragment.ContactAdapter holder;
    final Option contact;

    SeatCancelClickListener(TabContactListFragment.ContactAdapter holder, Option contact) {
        this.holder = holder;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        holder.fragment.removeSelection(contact);
    }
}
