/*
 * Holds a location fix together with a done flag that callers set once it has been handled. The
 * location has no setter.
 */
package com.torlatro.haha.ui.chat.pending;

import com.baidu.location.BDLocation;

public class PendingLocation {
    boolean done;
    BDLocation location;

    public PendingLocation(BDLocation location) {
        this.location = location;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public boolean isDone() {
        return this.done;
    }

    public BDLocation getLocation() {
        return this.location;
    }
}
