/*
 * Click handler for a reserved seat: it casts the fragment's activity to AddReservedSeatsActivity
 * to deselect the contact by the seat's key, then posts a SeatEvent on the default EventBus naming
 * this listener and the seat.
 */
package com.torlatro.haha.ui.passenger;

import android.view.View;

import com.app.model.detail.User;
import com.torlatro.haha.ui.passenger.event.SeatEvent;

import de.greenrobot.event.EventBus;

class ReservedSeatClickListener implements View.OnClickListener {
    final ReservedSeatListFragment fragment;
    final User seat;

    ReservedSeatClickListener(ReservedSeatListFragment fragment, User seat) {
        this.fragment = fragment;
        this.seat = seat;
    }

    @Override
    public void onClick(View v) {
        ((AddReservedSeatsActivity) fragment.getActivity())
                .deselectContact(seat.key);
        EventBus.getDefault().post(new SeatEvent(this, seat));
    }

}
