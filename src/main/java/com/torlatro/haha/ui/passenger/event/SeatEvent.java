/*
 * Event with no setters that holds a sender object and the seat User it concerns;
 * ReservedSeatClickListener posts it with itself as the sender.
 */
package com.torlatro.haha.ui.passenger.event;

import com.app.model.detail.User;

public class SeatEvent {
    private Object payload;

    private User seat;

    public SeatEvent(Object payload, User seat) {
        this.payload = payload;
        this.seat = seat;
    }

    public Object getPayload() {
        return payload;
    }

    public User getSeat() {
        return seat;
    }

}
