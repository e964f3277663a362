/*
 * Wraps one received message so that MsgUtils.saveReceivedMsg can run for it as a Runnable.
 */
package com.torlatro.haha.util;

import com.torlatro.haha.model.MsgV3;

final class MsgSaveTask implements Runnable {
    final MsgV3 msg;

    MsgSaveTask(final MsgV3 msg) {
        this.msg = msg;
    }

    @Override
    public void run() {
        MsgUtils.saveReceivedMsg(msg);
    }
}
