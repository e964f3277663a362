/*
 * Receives the user's own detail from syncServerData and hands saving to BackgroundExecutor
 * through ServerDataSaveTask, keeping the database write off the callback thread.
 */
package com.torlatro.haha.net;

import com.android.volley.Response;
import com.app.model.detail.User;
import com.torlatro.haha.util.BackgroundExecutor;

class ServerDataListener implements Response.Listener<User> {
    final DataSyncManager manager;

    ServerDataListener(DataSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(User response) {
        //save the response
        BackgroundExecutor.execute(new ServerDataSaveTask(this, response));
    }
}
