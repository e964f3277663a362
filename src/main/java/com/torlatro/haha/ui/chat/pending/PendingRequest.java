package com.torlatro.haha.ui.chat.pending;

import android.os.Bundle;

/**
 * Keeps a request key and its Bundle of extras alongside a done flag. The flag starts false and is
 * the only field with a setter.
 */
public class PendingRequest {
    private boolean done;
    private Bundle extras;
    private String key;

    public PendingRequest(String key, Bundle extras) {
        this.key = key;
        this.extras = extras;
    }

    public Bundle getExtras() {
        return this.extras;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public String getKey() {
        return this.key;
    }

    public boolean isDone() {
        return this.done;
    }
}
