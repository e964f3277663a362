/*
 * Runs background data sync on its own HandlerThread, named load_server, so the public entry
 * points only post messages. requestLoad starts the first load, requestMsgSync fetches the message
 * list, and dispatchMsg hands over a MsgV3 for status handling. SyncThread routes each message on
 * that thread to startSync, syncMsgList or onStatusChanged. Every network request goes through
 * addRequest, which tags it with this manager, so release cancels them all at once. Responses
 * arrive at the listener classes, which reach back into this manager's context and methods.
 */
package com.torlatro.haha.net;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.app.model.detail.User;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.api.ChatListRequest;
import com.torlatro.haha.api.ChatMessageListRequest;
import com.torlatro.haha.api.StringResultRequest;
import com.torlatro.haha.api.UserApi;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.ui.chat.pending.PendingNotify;
import com.torlatro.haha.util.SharedPrefs;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSyncManager {
    static final int INITIAL_LOAD = 0;
    static final int DISPATCH_MSG = 1;
    static final int REQUEST_MSG_SYNC = 2;

    /**
     * Set to 1 while the chat-list load from startSync is outstanding; LoadBackgroundListener and
     * LoadBackgroundErrorListener set it back to 0.
     */
    public static int loadState = 0;

    public static boolean syncing = false;


    SyncThread syncThread;
    protected RequestQueue requestQueue;

    Handler handler;
    Context context;

    public DataSyncManager(Context context) {
        this.context = context;
        init();
    }

    /**
     * Called on the sync thread. Type 1 only records driver status 1. Type 2 records status 2 and
     * then queues syncServerData, which runs after the current message finishes.
     */
    private void onStatusChanged(int systemType) {
        switch (systemType) {
            case 1:
                updateDriverStatus(1);
                break;
            case 2:
                updateDriverStatus(2);
                // new Handler() binds to the current thread's Looper, here the sync thread's, so
                // InitialLoadRunnable runs there after this message is handled.
                new Handler().post(new InitialLoadRunnable(this));
                break;
            default:
                break;
        }
    }

    private void updateDriverStatus(int status) {
        ContentValues cv = new ContentValues();
        cv.put("driver_status", status);
        UserDao.update(context, cv, SharedPrefs.OwnUserConfig.getId());
    }

    public void requestMsgSync() {
        handler.sendEmptyMessage(REQUEST_MSG_SYNC);
    }

    public void addRequest(Request request) {
        request.setTag(this);
        requestQueue.add(request);
    }

    /**
     * The message is carried as a Parcelable in the Bundle under "msgV3", the key handleMessage
     * reads it back with.
     */
    public void dispatchMsg(MsgV3 msg) {
        Message message = handler.obtainMessage();
        Bundle data = new Bundle();
        data.putParcelable("msgV3", msg);
        message.setData(data);
        message.what = DISPATCH_MSG;
        handler.sendMessage(message);
    }

    public void cancelRequests(Object tag) {
        requestQueue.cancelAll(tag);
    }

    public void requestLoad() {
        handler.sendEmptyMessage(INITIAL_LOAD);
    }

    public void release() {
        cancelRequests(this);
    }


    private void syncMsgList() {
        if (!SharedPrefs.OwnUserConfig.isLoggedIn())
            return;

        Map<String, String> params = ChatMessageListRequest.newParams();
        // Asks for business type 2 messages; MsgListResponseListener files the result under a chat
        // with that same type.
        params.put("msg_biz_type", String.valueOf(2));

        ChatMessageListRequest request = new ChatMessageListRequest("msg_list", params,
                new MsgListResponseListener(this),
                new MsgListErrorListener(this)
        );

        addRequest(request);
    }

    final void syncServerData() {

        if (!SharedPrefs.OwnUserConfig.isLoggedIn()) {
            return;
        }
        Request<User> request = UserApi.getSelfDetail(
                new ServerDataListener(this),
                new ServerDataErrorListener(this));
        addRequest(request);
    }


    /**
     * start() must come before getLooper(), which waits until the thread has prepared its Looper.
     * The handler then uses SyncThread as its callback, so every message is handled on that
     * thread.
     */
    private void init() {
        requestQueue = HahaApplication.getInstance().getRequestQueue();

        syncThread = new SyncThread("load_server");
        syncThread.start();
        handler = new Handler(syncThread.getLooper(), syncThread);
    }

    private void startSync() {
        loadState = 1;
        syncing = false;
        //加载聊天记录
        ChatListRequest loadBack = ChatListRequest.create(
                new LoadBackgroundListener(this),
                new LoadBackgroundErrorListener(this));
        // The chat list is requested whether or not a user is logged in; the self-info and config
        // requests below are sent only when one is.
        addRequest(loadBack);

        //if we are logged in,sync the server data
        if (SharedPrefs.OwnUserConfig.isLoggedIn()) {

            Request<DefaultResponse> notify = UserApi.getSelfInfo(
                    new NotifyRefreshListener(this),
                    new NotifyErrorListener(this)

            );
            addRequest(notify);

            //同步用户配置
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", String.valueOf(SharedPrefs.OwnUserConfig.getId()));
            StringResultRequest configRequest = new StringResultRequest("Userinfo", "config", map,
                    new UserConfigListener(this),
                    new UserConfigErrorListener(this)
            );
            addRequest(configRequest);
        }

    }

    /**
     * Called from NotifyRefreshListener after a successful self-info response. It re-sorts each
     * stored chat by config, then posts the reload event once for the whole list.
     */
    final void refreshChatList() {
        List<ChatV3> list = ChatUtils.getChatList();
        for (ChatV3 chat : list) {
            ChatUtils.updateSortByConfig(chat);
        }
        PendingNotify event = new PendingNotify("key_notify_reload_chat", "value_ok");
        EventBus.getDefault().post(event);
    }


    class SyncThread extends HandlerThread implements Handler.Callback {
        public SyncThread(String threadName) {
            super(threadName);
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch ((msg.what)) {
                case INITIAL_LOAD:
                    startSync();
                    break;
                case REQUEST_MSG_SYNC:
                    syncMsgList();
                    break;
                case DISPATCH_MSG:
                    Bundle data = msg.getData();
                    MsgV3 msgV3 = data.getParcelable("msgV3");
                    if (msgV3 == null) {
                        break;
                    }
                    if (msgV3.getSystem_type() == 1
                            || msgV3.getSystem_type() == 2) {
                        onStatusChanged(msgV3.getSystem_type());

                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which for a plain
            // Handler does nothing.
            return false;
        }
    }
}
