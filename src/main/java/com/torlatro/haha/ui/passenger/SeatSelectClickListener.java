/*
 * Toggles a contact's seat selection: a contact with no known user is queried instead, a selected
 * contact is deselected, and a new selection is refused when the adapter has no free slot.
 */
package com.torlatro.haha.ui.passenger;

import android.view.View;
import android.widget.Toast;

import com.app.model.detail.Option;
import com.app.model.detail.User;

class SeatSelectClickListener implements View.OnClickListener {
    final TabContactListFragment.SeatSelectionListener selectionListener;
    final TabContactListFragment.ContactAdapter holder;
    final Option contact;

    SeatSelectClickListener(TabContactListFragment.ContactAdapter holder, Option contact,
                            TabContactListFragment.SeatSelectionListener selectionListener) {
        this.holder = holder;
        this.contact = contact;
        this.selectionListener = selectionListener;
    }

    @Override
    public void onClick(View arg0) {
        User seat = holder.findUser(contact.code);
        // With no user known for this code yet, the server is queried instead of changing the
        // selection.
        if (seat == null) {
            holder.fragment.queryContact(contact.code);
        } else {
            if (holder.isSelected(contact)) {
                holder.deselect(contact);
            } else {
                // When every slot is taken, a toast shows maxSeats, and the method returns before
                // the row is redrawn or the fragment is told.
                if (!holder.hasFreeSlot()) {
                    Toast.makeText(holder.getContext(),
                            "最多可以选" + holder.fragment.maxSeats + "人",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                holder.addSelection(seat);
            }
            // The row is redrawn and the fragment notified only after the selection has actually
            // changed.
            holder.updateItem(contact, selectionListener);
            holder.fragment.onSeatToggled(seat);
        }

    }
}
