/*
 * Shows one system-notice chat as a pull-to-refresh list of MsgV3 items held in the messages
 * field. The chat comes from the intent's "chat" extra; each onResume clears the list and asks
 * MsgDataProvider for a first page, and the MsgDataListener callbacks sort each returned page with
 * MsgDao.sortDescending and append it. cancelHideTimer asks for the next page, anchored on the
 * last item in the list. A long-press deletes an item from the list and the database, and sends an
 * action_network_delete_message broadcast for synced messages. Event-bus callbacks merge updated
 * messages into matching items in place.
 */
package com.torlatro.haha.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.torlatro.haha.R;
import com.torlatro.haha.adapter.BaseListAdapter;
import com.torlatro.haha.api.ChatMessageListRequest;
import com.torlatro.haha.database.DatabaseHelper;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.ui.chat.pending.PendingMessage;
import com.torlatro.haha.ui.chat.pending.PendingRequest;
import com.torlatro.haha.ui.chat.view.GroupVerifyMessageView;
import com.torlatro.haha.ui.chat.view.SystemMessageView;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.MsgUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SystemMsgActivity extends BaseActionBarActivity implements MsgDataProvider.MsgDataListener {

    /**
     * Conversation being shown; read from the "chat" extra, and onResume finishes the activity
     * while it is still null.
     */
    ChatV3 chat;

    /**
     * Loads message pages for chat; onNewIntent replaces it with a new instance.
     */
    MsgDataProvider dataLoader;

    private MsgDao msgProcessor;

    PullToRefreshListView messageList;

    /**
     * Backing list for the adapter. Each page is sorted before it is appended, so the tail holds
     * the last item of the last page, which cancelHideTimer uses as the anchor for the next load.
     */
    ArrayList<MsgV3> messages = new ArrayList<MsgV3>();
    private SystemMsgAdapter adapter;

    /**
     * Matches on msg_host_id when two has content type 12 and system type 33, 34 or 35, otherwise
     * on msg_id; only two's types are checked. A null on either side gives false. Example: host
     * ids 7 and 7, with two of type 12 and system type 34, match even when their msg_ids differ.
     */
    private boolean isSameMessage(MsgV3 one, MsgV3 two) {
        boolean result = true;
        if (one == null || two == null) {
            result = false;
        } else {
            if (two.getContent_type() == 12
                    && (two.getSystem_type() == 33
                    || two.getSystem_type() == 34
                    || two.getSystem_type() == 35)) {

                if (one.getMsg_host_id() != two.getMsg_host_id()) {
                    result = false;
                }
            } else {
                if (one.getMsg_id() != two.getMsg_id()) {
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * A missing intent, missing extras or missing key leaves the current chat untouched.
     */
    void initChatFromIntent() {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            Bundle mBundle = mIntent.getExtras();
            if (mBundle != null) {
                if (mBundle.containsKey("chat")) {
                    chat = mBundle.getParcelable("chat");
                }
            }
        }
    }

    /**
     * Copies the update into the first list entry that isSameMessage matches, so a row the adapter
     * binds later shows the new data, then refreshes that row if it is on screen. A null message
     * or no match does nothing.
     */
    void updateMessage(MsgV3 message) {
        if (message != null) {
            for (MsgV3 msg : messages) {
                if (isSameMessage(msg, message)) {
                    msg.copy(message);
                    // 更新item
                    refreshItemView(message);
                    break;
                }
            }
        }
    }

    /**
     * msg is the anchor item: getPageName passes null, and cancelHideTimer passes the list's last
     * item.
     */
    void loadMessages(MsgV3 msg, boolean isLoadMore) {
        dataLoader.loadMore(chat, msg, isLoadMore);
    }

    /**
     * Ends the refresh indicator, then sets the pull mode: after a load-more only pulling from the
     * start stays enabled, after a first load both ends are enabled. A non-null page is sorted and
     * appended; existing items are never replaced here.
     */
    void showMessages(List<MsgV3> messages, boolean isLoadMore) {
        messageList.onRefreshComplete();
        if (isLoadMore) {
            messageList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        } else {
            messageList.setMode(PullToRefreshBase.Mode.BOTH);
        }

        if (messages != null) {
            MsgDao.sortDescending(messages);
            this.messages.addAll(messages);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Listener callback for a fetched page: stops the refresh indicator and appends the page
     * through showMessages, with the same isLoadMore flag.
     */
    @Override
    public void onMessagesLoaded(List<MsgV3> messages, boolean isLoadMore, boolean isReplace) {

        stopRefresh();

        MsgDao.sortDescending(messages);
        showMessages(messages, isLoadMore);
    }

    /**
     * pos indexes messages and has already been corrected for header views by
     * onContextItemSelected; an out-of-range pos throws from get. The item leaves the on-screen
     * list before the database delete is requested.
     */
    void deleteMessageAt(int pos) {
        MsgV3 msg = messages.get(pos);
        messages.remove(msg);
        adapter.notifyDataSetChanged();

        deleteMessage(msg);
    }

    /**
     * Checks only the rows currently attached to the ListView; a row matches when its get_Id
     * equals the message's _id. Rows off screen are not touched, a null message or _id does
     * nothing, and any exception during the scan is printed and ignored.
     */
    void refreshItemView(MsgV3 message) {
        if (message != null && (message.get_id() != null)) {
            ListView mList = messageList.getRefreshableView();
            try {
                int itemCount = mList.getChildCount();
                for (int i = 0; i < itemCount; i++) {
                    View view = mList.getChildAt(i);
                    if (view != null
                            && view instanceof GroupVerifyMessageView
                            && ((GroupVerifyMessageView) view).get_Id() == message
                            .get_id().intValue()) {
                        ((GroupVerifyMessageView) view).setMessage(message);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed load only stops the refresh indicator; the list and the pull mode stay as they
     * were.
     */
    @Override
    public void onError(String msg) {
        stopRefresh();
    }

    /**
     * Replaces the whole list instead of appending. The mode is PULL_FROM_START when hasMore is
     * true and BOTH otherwise. messages must not be null, because addAll throws on a null
     * collection.
     */
    void setMessages(List<MsgV3> messages, boolean hasMore) {
        if (hasMore) {
            this.messageList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            this.messageList.setMode(PullToRefreshBase.Mode.BOTH);
        }

        this.messages.clear();
        MsgDao.sortDescending(messages);
        this.messages.addAll(messages);
        adapter.notifyDataSetChanged();
    }

    void sendBroadcastIntent(Intent intent) {
        sendBroadcast(intent);
    }

    void deleteMessage(MsgV3 msg) {
        // 删除消息立即更新提示
        int msgId = msg.getMsg_id();
        // msgId was read before the row is deleted so that the broadcast below can carry it. A
        // SQLException is printed, and the method then carries on as if the delete had worked.
        Dao<MsgV3, Integer> daoMsg;
        try {
            daoMsg = MsgUtils.getMsgDao().getDao();
            daoMsg.delete(msg);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Recomputes the chat's last message and unread state now that the row is gone.
        updateChatLastMsg();

        // 需要往服务端同步
        if (msg.getSync() == 1) {
            // Only messages whose sync value is 1 are reported, through a broadcast that carries
            // msgId and the type single_notice.
            Intent intent = new Intent("action_network_delete_message");
            Bundle bundle = new Bundle();
            bundle.putInt("msgId", msgId);
            bundle.putString("type", "single_notice");
            intent.putExtras(bundle);
            sendBroadcastIntent(intent);
        }
    }

    /**
     * Preloaded data is shown as a first page, so both pull directions stay enabled.
     */
    @Override
    public void onMessagesPreloaded(List<MsgV3> messages) {
        stopRefresh();
        MsgDao.sortDescending(messages);
        // 显示到界面
        showMessages(messages, false);
    }

    /**
     * Builds a MsgDao on the database helper from OpenHelperManager and creates the data provider,
     * passing this activity, which implements MsgDataListener.
     */
    void initTipView() {
        DatabaseHelper helper = OpenHelperManager.getHelper(this,
                DatabaseHelper.class);
        msgProcessor = new MsgDao(helper);

        dataLoader = new MsgDataProvider(this);
    }

    void getPageName() {
        // Requests the first page, with no anchor item and isLoadMore set to false.
        loadMessages(null, false);
    }

    void cancelHideTimer() {
        // Anchors on the last item, e.g. 20 items gives messages.get(19); an empty list requests
        // with no anchor.
        loadMessages(messages.size() > 0 ? messages
                .get(messages.size() - 1) : null, true);
    }

    /**
     * Wires the list once its view is bound: pull-to-refresh setup first, then the adapter over
     * messages.
     */
    void removeTipView() {
        initPullToRefresh();

        adapter = new SystemMsgAdapter(this);
        messageList.setAdapter(adapter);
        adapter.setItems(messages);

        // Long-pressing an item opens the delete context menu
        messageList.getRefreshableView().setOnCreateContextMenuListener(this);


    }


    /**
     * Binds each MsgV3 to a GroupVerifyMessageView, created through SystemMessageView.create or
     * reused from convertView, which therefore must be one of those views.
     */
    public class SystemMsgAdapter extends BaseListAdapter<MsgV3> {

        public SystemMsgAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GroupVerifyMessageView itemView = null;

            if (convertView == null) {
                itemView = SystemMessageView.create(context);
            } else {
                itemView = (GroupVerifyMessageView) convertView;
            }

            itemView.setMessage(items.get(position));

            return itemView;
        }


    }

    private void initPullToRefresh() {
        // Starts with both pull directions enabled; showMessages and setMessages later narrow the
        // mode or enable both ends again.
        messageList.setMode(PullToRefreshBase.Mode.BOTH);
        messageList.setOnRefreshListener(new SystemMsgRefreshListener(this));
    }

    void showActionDialog() {
        // Builds a ChatMessageListRequest for chat with 0 as its numeric argument and the load and
        // error callbacks, then tags it with this activity before queueing it with addRequest.
        ChatMessageListRequest request = ChatMessageListRequest.getChatMessages(chat, 0,
                new SystemMsgLoadCallback(this), new SystemMsgErrorCallback(this));
        request.setTag(this);
        addRequest(request);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // Adds one entry with item id 1, which is the id onContextItemSelected checks for.
        menu.add(0, 1, 1, "删除");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = false;
        if (item.getItemId() == 1) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
                    .getMenuInfo();

            ListView mList = messageList.getRefreshableView();
            // info.position counts the ListView's header views, so they are subtracted: with one
            // header, position 3 becomes index 2. A press on a header gives a negative index and
            // is ignored, yet the event is still reported as handled.
            int index = info.position - mList.getHeaderViewsCount();
            if (index >= 0) {
                deleteMessageAt(index);
            }
            result = true;
        } else {
            result = super.onContextItemSelected(item);
        }

        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_system_chat, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // super runs first, and its result is returned even when the settings item opens
        // SingleChatDetailActivity_ for this chat.
        boolean result = super.onOptionsItemSelected(item);

        if (item.getItemId() == R.id.action_system_msg_setting) {
            SingleChatDetailActivity_.intent(this).chat(chat).start();
        }

        return result;
    }

    void updateChatLastMsg() {
        // Takes the chat's latest remaining message and passes it to ChatUtils.resetUnread.
        MsgV3 lastMsg = MsgUtils.getLastMsg(chat);

        ChatUtils.resetUnread(chat, lastMsg);
    }

    void stopRefresh() {
        messageList.onRefreshComplete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume rebuilds the list: old items are cleared, then the first page is requested
        // again, so items from before the pause are not mixed with the new page.
        if (chat == null) {
            finish();
        } else {

            if (messages.size() > 0) {
                messages.clear();
            }
            getPageName();
        }
    }

    @Override
    public void onEventMainThread(PendingMessage pendingMessage) {
        super.onEventMainThread(pendingMessage);

        ChatV3 pendingChat = pendingMessage.getChat();
        if (chat.equalsChat(pendingChat)) {
            pendingMessage.setDone(true);
            updateMessage(pendingMessage.getMsg());
        } else {
            //更新通知
            Intent intent = new Intent("action_network_show_new_notifycation");
            intent.putExtra("chat_id", pendingChat.get_id());
            if (pendingMessage.getMsg() != null) {
                intent.putExtra("unalarm", pendingMessage.getMsg().isUnalarm());
            }

            sendBroadcast(intent);
        }
    }

    /**
     * Handles only requests that are not yet done and whose key is key_object_modify_notification.
     * Such a request is marked done, then the "msg" parcelable from its extras is merged; a
     * missing msg reaches updateMessage as null and is ignored.
     */
    public void onEventMainThread(PendingRequest pr) {
        if (!pr.isDone()) {
            String key = pr.getKey();
            if (!TextUtils.isEmpty(key)) {
                if (key.equals("key_object_modify_notification")) {

                    pr.setDone(true);
                    Bundle br = pr.getExtras();
                    if (br != null) {
                        MsgV3 msg = br.getParcelable("msg");
                        updateMessage(msg);
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.logDebug("SystemMsgActivity", "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.logDebug("SystemMsgActivity", "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logDebug("SystemMsgActivity", "onDestroy");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // chat is read here, before onResume checks it.
        initChatFromIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A reused instance gets a fresh data provider and adopts the new intent, so chat is read
        // again from it; the list itself is rebuilt by the onResume that follows.
        super.onNewIntent(intent);

        this.dataLoader = new MsgDataProvider(this);
        Logger.logDebug("SystemMsgActivity", "onNewIntent");
        Logger.logDebug("SystemMsgActivity", "taskId:" + this.getTaskId());
        setIntent(intent);

        initChatFromIntent();
    }
}
