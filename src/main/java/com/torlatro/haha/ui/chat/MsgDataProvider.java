/*
 * Supplies pages of chat messages older than a given message, drawing on the local message DAO and
 * on ChatApi, storing what it gets and reporting through MsgDataListener. loadMore loads a page on
 * the calling thread and then starts a PreLoadThread for the page before it. If loadMore is called
 * again while that thread is still loading, it only marks the thread pending; the thread then
 * delivers its page itself and chains the next preload. A page that comes back holding
 * AppConfig.cacheVersion items signals that more exist, and its oldest item is dropped. Locally
 * dismissed messages are re-requested through the shared Volley queue.
 */
package com.torlatro.haha.ui.chat;

import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.api.ChatApi;
import com.torlatro.haha.api.ChatMessageListRequest;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.util.ImLogger;
import com.torlatro.haha.util.MsgUtils;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.List;

public class MsgDataProvider {

    MsgDataListener listener;
    private final RequestQueue requestQueue;
    /**
     * Most recent preload thread. It is written by startPreLoad and read by loadMore, possibly
     * from different threads, and starting a new one does not stop the old one.
     */
    volatile PreLoadThread preLoader;

    public static class PreLoadThread extends Thread {
        ChatV3 chat;
        MsgV3 msg;
        WeakReference<MsgDataProvider> owner;
        List<MsgV3> messages = com.google.common.collect.Lists.newArrayList();
        /**
         * loading is true only while run is fetching, and pending records that loadMore asked for
         * a page meanwhile. Both are handled under this thread's monitor in markPendingIfLoading
         * and run. A request therefore either sees loading and gets served by the thread, or sees
         * it false and loads on its own.
         */
        volatile boolean loading = false;
        volatile boolean pending = false;

        public PreLoadThread(MsgDataProvider owner, ChatV3 chat, MsgV3 msg) {
            this.owner = new WeakReference<MsgDataProvider>(owner);
            this.chat = chat;
            this.msg = msg;
            loading = false;
            pending = false;
        }

        public void setPending(boolean pending) {
            this.pending = pending;
        }

        public boolean isLoading() {
            return loading;
        }

        /**
         * loading is set only once run begins. A call arriving between start and run therefore
         * returns false, and loadMore fetches the page itself.
         */
        private synchronized boolean markPendingIfLoading() {
            if (loading) {
                pending = true;
                return true;
            }
            return false;
        }

        @Override
        public void run() {
            loading = true;
            MsgDataProvider provider = owner == null ? null : owner.get();
            // If the provider has been collected, nothing is loaded and hasMore stays true.
            boolean hasMore = true;
            if (provider != null) {
                hasMore = provider.loadMessages(chat, msg, messages);
            }
            boolean deliver;
            // Clearing loading and reading pending in one block closes the gap in which a pending
            // mark could be set after the check and never be served.
            synchronized (this) {
                loading = false;
                deliver = pending;
            }
            // a page was requested while preloading: deliver the preloaded one
            if (deliver) {
                if (provider != null) {
                    ImLogger.logMessage("MsgDataProvider", "getdata from PreLoad");
                    // The listener is called on this background thread, with notifyListener true.
                    // A page preloaded with no pending request is not delivered.
                    provider.listener.onMessagesLoaded(messages, hasMore, true);
                    if (hasMore && messages.size() > 0) {
                        // After the ascending sort, index 0 is the oldest message, so the next
                        // preload starts below it.
                        MsgV3 preMsg = messages.get(0);
                        provider.startPreLoad(chat, preMsg);
                    }
                }
                pending = false;
            }
        }
    }

    public MsgDataProvider(MsgDataListener listener) {
        this.listener = listener;
        requestQueue = ((HahaApplication) HahaApplication.getInstance()
                .getApplicationContext()).getRequestQueue();
    }


    /**
     * Without a local chat _id the page comes straight from the server. Otherwise local storage is
     * tried first, with notifyListener true for any dismiss request.
     */
    private boolean loadMessages(ChatV3 chat, MsgV3 msg,
                                 List<MsgV3> outPage) {
        boolean more = false;
        // chat already stored locally
        if (chat.get_id() != null) {
            more = fetchMessages(chat, msg, outPage, true);
        } else {
            more = queryMessages(chat, msg, outPage);
        }
        ImLogger.logMessage("MsgDataProvider", "PreLoad Over");
        return more;
    }


    /**
     * Returns true whenever the local page is non-empty. An empty local page falls back to
     * queryMessages, whose result decides hasMore.
     */
    private boolean fetchMessages(ChatV3 chat, MsgV3 msg, List<MsgV3> out, boolean notifyListener) {
        boolean hasMore = true;
        List<MsgV3> msgs = fetchPage(chat, msg, notifyListener);
        if (msgs != null && msgs.size() > 0) {
            if (out != null) out.addAll(msgs);
        } else {
            hasMore = queryMessages(chat, msg, out);
        }
        return hasMore;
    }

    /**
     * page must be non-empty. The chat is saved first if it has no _id, and if it still has none,
     * an error goes to the listener and hasMore stays true. Otherwise the oldest message gets the
     * chat id and is merged with related stored messages before the page is saved.
     */
    private boolean persistPage(ChatV3 chat, List<MsgV3> page) {
        boolean hasMore = true;

        if (chat.get_id() == null) {
            try {
                ChatDao.getInstance().saveChat(chat);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (chat.get_id() == null) {
            listener.onError("数据异常，请重试");
        } else { // save msgs to db
            MsgV3 firstMsg = page.get(0);
            firstMsg.setChat_id(chat.get_id());
            List<MsgV3> matchedMsgs = MsgUtils.getMsgDao().findRelatedMessages(firstMsg);
            if (matchedMsgs != null && matchedMsgs.size() > 0) {
                MsgUtils.mergeLocalMsgs(matchedMsgs, firstMsg, true, true);
            }
            // If cacheVersion were 21, a page of 21 would keep 20 and report more, while a page of
            // 15 would keep all 15 and report none.
            if (page.size() == AppConfig.cacheVersion) {
                hasMore = true;
                page.remove(0);
            } else {
                hasMore = false;
            }
            saveMessages(chat, page);
        }

        return hasMore;
    }

    /**
     * Also called by MessagesResponseListener. It saves the chat first when it lacks an _id and
     * reports the db_err string if that still gives it none. An SQLException is only printed.
     */
    final void saveMessages(ChatV3 chat, List<MsgV3> msgs) {
        try {
            if (chat.get_id() == null) {
                ChatDao.getInstance().saveChat(chat);
            }
            if (chat.get_id() == null) {
                listener.onError(HahaApplication.getInstance().getString(R.string.db_err));
            } else { // save msgs to db
                MsgUtils.saveChatMsgs(msgs, chat);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for messages before msg's msg_id, or 0 when msg is null, and sorts them
     * ascending. A non-empty result is persisted; an empty one gives hasMore false.
     */
    private boolean queryMessages(ChatV3 chat, MsgV3 msg, List<MsgV3> outPage) {
        boolean hasMore = false;

        List<MsgV3> msgs = ChatApi.fetchMessages(chat, msg == null ? 0 : msg
                .getMsg_id());
        MsgDao.sortAscending(msgs);
        List<MsgV3> page = msgs;
        if (page != null && page.size() > 0) {
            hasMore = persistPage(chat, page);
        }

        if (outPage != null) {
            outPage.addAll(page);
        }

        return hasMore;
    }


    public void startPreLoad(ChatV3 chat, MsgV3 msg) {
        preLoader = new PreLoadThread(this, chat, msg);
        preLoader.start();
    }


    /**
     * If a preload is still loading, this call only marks it pending, and the thread delivers the
     * page later. Otherwise the page is loaded here on the caller's thread, with notifyListener
     * false for any dismiss request, and passed to the listener. The preload of the page before it
     * starts when more remain.
     */
    public void loadMore(ChatV3 chat, MsgV3 msg, boolean notifyListener) {
        if (chat.get_id() == null) {
            ChatUtils.refreshChat(chat);
        }
        PreLoadThread loader = preLoader;
        if (loader != null && loader.markPendingIfLoading()) {
            loader.setPending(true);
        } else {
            List<MsgV3> msgs = com.google.common.collect.Lists.newArrayList();

            boolean hasMoreMsgs = false;
            if (chat.get_id() != null) {
                hasMoreMsgs = fetchMessages(chat, msg, msgs, false);
            } else {
                hasMoreMsgs = queryMessages(chat, msg, msgs);
            }
            listener.onMessagesLoaded(msgs, hasMoreMsgs, notifyListener);
            // preload next page
            if (hasMoreMsgs && msgs.size() > 0) {
                MsgV3 lastMsg = msgs.get(0);
                startPreLoad(chat, lastMsg);
            }

        }
    }

    /**
     * Reads stored messages before msgId and msgTime (-1 each when msg is null), sorts them
     * ascending and scans them from newest to oldest. Rows with dismiss_flag 0 are prepended,
     * which keeps ascending order. Flag 1 ids are joined into a comma-led list such as ,12,15 for
     * sendDismissRequest. Any other flag ends the scan and marks that the server must be asked.
     */
    public List<MsgV3> fetchPage(ChatV3 chat, MsgV3 msg, boolean notifyListener) {
        List<MsgV3> queryMsgs = com.google.common.collect.Lists.newArrayList();
        List<MsgV3> fetchedMsgs = null;
        String dimissIds = "";
        boolean getFromServer = false;
        int msgId = msg == null ? -1 : msg.getMsg_id();
        long msgTime = msg == null ? -1 : msg.getMsg_time();

        List<MsgV3> msgs = MsgUtils.getMsgDao().queryMessagesBefore(chat, msgId, msgTime);
        MsgDao.sortAscending(msgs);

        for (int i = msgs.size() - 1; i >= 0; i--) {
            MsgV3 m = msgs.get(i);
            if (m.getDismiss_flag() == 0) {
                queryMsgs.add(0, m);

            } else if (m.getDismiss_flag() == 1) {
                dimissIds += "," + m.getMsg_id();

            } else {
                getFromServer = true;
                MsgV3 digest = new MsgV3();
                digest.copy(m);
                break;
            }
        }

        if (!TextUtils.isEmpty(dimissIds)) {
            sendDismissRequest(chat, dimissIds, notifyListener);


        }

        // Stored messages are used whenever the scan found no stop flag or kept at least one row,
        // and a page of exactly cacheVersion items loses its oldest one.
        if (!getFromServer || queryMsgs.size() > 0) {
            if (queryMsgs.size() == AppConfig.cacheVersion) {
                queryMsgs.remove(0);
            }
        } else {
            // This branch is reached only when the scan stopped with nothing kept. queryMsgs is
            // therefore empty here, needSize equals cacheVersion and the request is anchored at
            // msgId.
            int needSize = AppConfig.cacheVersion - queryMsgs.size();

            fetchedMsgs = ChatApi.fetchMessagesPage(chat, queryMsgs.size() > 0 ?
                    queryMsgs.get(0).getMsg_id() : msgId, needSize);

            if (fetchedMsgs != null && fetchedMsgs.size() > 0) {

                MsgDao.sortAscending(fetchedMsgs);

                // The oldest fetched message is merged with related stored ones. A page of exactly
                // needSize items then drops that oldest item, and the rest is saved and becomes
                // the returned page.
                MsgV3 firstMsg = fetchedMsgs.get(0);
                List<MsgV3> matchedMsgs = MsgUtils.getMsgDao().findRelatedMessages(firstMsg);
                if (matchedMsgs != null && matchedMsgs.size() > 0) {
                    MsgUtils.mergeLocalMsgs(matchedMsgs, firstMsg, true, true);
                }
                if (fetchedMsgs.size() == needSize) {
                    fetchedMsgs.remove(0);
                }

                saveMessages(chat, fetchedMsgs);
                queryMsgs.addAll(0, fetchedMsgs);

            }
        }
        return queryMsgs;
    }

    private void sendDismissRequest(ChatV3 chat, String dimissIds, boolean notifyListener) {
        ChatMessageListRequest dismissRequest = ChatMessageListRequest.getMessagesByIds(
                chat,
                dimissIds,
                new MessagesResponseListener(this, chat, notifyListener), new MsgErrorListener(this));
        // Tagging with the provider lets the queue cancel all of its requests together by that
        // tag.
        dismissRequest.setTag(this);
        requestQueue.add(dismissRequest);
    }

    /**
     * onMessagesLoaded may run on a PreLoadThread as well as on loadMore's caller.
     * onMessagesPreloaded receives the dismissed messages re-fetched by the Volley request.
     */
    public static interface MsgDataListener {
        public void onMessagesLoaded(List<MsgV3> msgs, boolean hasMore,
                                     boolean notifyListener);

        public void onError(String err);

        public void onMessagesPreloaded(List<MsgV3> msgs);
    }

}
