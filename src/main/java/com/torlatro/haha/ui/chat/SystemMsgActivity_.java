/*
 * Subclass of SystemMsgActivity, wired through the AndroidAnnotations runtime, that decides which
 * thread each piece of work runs on. View and list methods are overridden to post a task to
 * mainHandler, and loading, deletion and last-message methods run a task on BackgroundExecutor;
 * the OnUi and InBackground helpers reach the SystemMsgActivity implementations directly. onCreate
 * reads chat and creates the data objects, and each setContentView notifies onViewChanged, which
 * binds message_list and sets up the adapter. A nested builder starts this activity with the chat
 * extra.
 */
package com.torlatro.haha.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.MsgV3;

import java.util.List;

public final class SystemMsgActivity_ extends SystemMsgActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Collects the listener registered in injectAndInit and notifies it each time a content view
     * is set.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Handler on the main looper. Every posting override uses it, so view changes run on the main
     * thread whichever thread makes the call.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The intent builder for the {@link com.torlatro.haha.ui.chat.SystemMsgActivity} class.
     */
    public static SystemMsgIntentBuilder builder(Context context) {
        return new SystemMsgIntentBuilder(context);
    }

    private void injectAndInit(Bundle savedInstanceState) {
        // Runs while injector is the current notifier, so this registration attaches onViewChanged
        // to this activity's injector.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        Bundle mIntentExtras = this.getIntent().getExtras();
        if (mIntentExtras != null) {
            if (mIntentExtras.containsKey("chat")) {
                this.chat = (ChatV3) mIntentExtras.getParcelable("chat");
            }
        }
        // chat is read from the extras before initTipView creates the DAO and the data provider.
        initTipView();
    }

    @Override
    public void updateMessage(final MsgV3 message) {
        // Posts a SystemMsgAddRunnable for the message instead of merging here, so callers on any
        // thread can use this method.
        mainHandler.post(new SystemMsgAddRunnable(this, message));
    }

    @Override
    public void loadMessages(final MsgV3 msg, final boolean isLoadMore) {
        // Moves the page request off the calling thread into a SystemMsgUpdateTask.
        org.androidannotations.api.BackgroundExecutor.execute(new SystemMsgUpdateTask(this, "", 0, "", msg, isLoadMore));
    }

    @Override
    public void showMessages(final List<MsgV3> messages, final boolean isLoadMore) {
        mainHandler.post(new SystemMsgAppendRunnable(this, messages, isLoadMore));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Runs once a content view is set: binds messageList, then wires the adapter, so
        // messageList stays null until setContentView in onCreate.
        messageList = ((PullToRefreshListView) hasViews.findViewById(R.id.message_list));
        removeTipView();
    }

    @Override
    public void deleteMessageAt(final int pos) {
        // Only posts a task; nothing is removed during this call, so messages has not shrunk yet
        // when this method returns.
        mainHandler.post(new SystemMsgScrollRunnable(this, pos));
    }

    @Override
    public void refreshItemView(final MsgV3 message) {
        mainHandler.post(new SystemMsgRemoveRunnable(this, message));
    }

    @Override
    public void setMessages(final List<MsgV3> messages, final boolean hasMore) {
        mainHandler.post(new SystemMsgShowRunnable(this, messages, hasMore));
    }

    @Override
    public void sendBroadcastIntent(final Intent intent) {
        mainHandler.post(new SystemMsgIntentRunnable(this, intent));
    }

    @Override
    public void deleteMessage(final MsgV3 msg) {
        // Deletion, loading, load-more and last-message updates go to BackgroundExecutor, so
        // database work stays off the main thread; these calls return before that work finishes.
        org.androidannotations.api.BackgroundExecutor.execute(new SystemMsgDeleteTask(this, "", 0, "", msg));
    }

    @Override
    public void getPageName() {
        org.androidannotations.api.BackgroundExecutor.execute(new SystemMsgLoadTask(this, "", 0, ""));
    }

    @Override
    public void cancelHideTimer() {
        org.androidannotations.api.BackgroundExecutor.execute(new SystemMsgClearTask(this, "", 0, ""));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: injector becomes the current notifier before injectAndInit so the
        // registration lands on it, super.onCreate runs with chat already set, the previous
        // notifier is restored, and setContentView comes last so that its notification binds the
        // list before onResume.
        org.androidannotations.api.view.OnViewChangedNotifier previousContext = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        injectAndInit(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousContext);
        setContentView(R.layout.activity_system_msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, the first press of the back key is sent to onBackPressed by hand;
        // the key still goes on to super in every case.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) {
            if (((keyCode == KeyEvent.KEYCODE_BACK)) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void updateChatLastMsg() {
        org.androidannotations.api.BackgroundExecutor.execute(new SystemMsgSyncTask(this, "", 0, ""));
    }

    @Override
    public void stopRefresh() {
        mainHandler.post(new SystemMsgInitRunnable(this));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies injector after the view is set, which triggers
        // onViewChanged.
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps chat in step with a new intent; when the new extras lack "chat", the previous
        // value stays.
        Bundle mIntentExtras = this.getIntent().getExtras();
        if (mIntentExtras != null) {
            if (mIntentExtras.containsKey("chat")) {
                this.chat = (ChatV3) mIntentExtras.getParcelable("chat");
            }
        }
    }

    // 下面这些供 SystemMsg*Runnable / SystemMsg*Task 在主线程或后台线程调用父类的实现
    void updateMsgOnUi(MsgV3 message) {
        // Calling super skips this class's override, so a task that calls these helpers runs the
        // actual work instead of posting or scheduling itself again.
        super.updateMessage(message);
    }

    void refreshMsgViewOnUi(MsgV3 message) {
        super.refreshItemView(message);
    }

    void appendMsgsOnUi(List<MsgV3> messages, boolean isLoadMore) {
        super.showMessages(messages, isLoadMore);
    }

    void setMsgsOnUi(List<MsgV3> messages, boolean hasMore) {
        super.setMessages(messages, hasMore);
    }

    void deleteMsgAtOnUi(int pos) {
        super.deleteMessageAt(pos);
    }

    void sendBroadcastOnUi(Intent intent) {
        super.sendBroadcastIntent(intent);
    }

    void stopRefreshOnUi() {
        super.stopRefresh();
    }

    void loadMsgsPageInBackground(MsgV3 msg, boolean isLoadMore) {
        super.loadMessages(msg, isLoadMore);
    }

    void deleteMsgInBackground(MsgV3 msg) {
        super.deleteMessage(msg);
    }

    void loadMsgsInBackground() {
        super.getPageName();
    }

    void loadMoreMsgsInBackground() {
        super.cancelHideTimer();
    }

    void syncMsgsInBackground() {
        super.updateChatLastMsg();
    }

    /**
     * A fluent builder for the {@link com.torlatro.haha.ui.chat.SystemMsgActivity} class.
     */
    public static class SystemMsgIntentBuilder {
        private final Intent intent;
        private Context context;

        public SystemMsgIntentBuilder(Context context) {
            this.context = context;
            // The target is always SystemMsgActivity_, which reads the "chat" extra that withChat
            // stores.
            intent = new Intent(context, SystemMsgActivity_.class);
        }

        public SystemMsgIntentBuilder withChat(ChatV3 chat) {
            intent.putExtra("chat", chat);
            return this;
        }

        public void start() {
            // Starts the activity from the stored context with the intent exactly as built; no
            // flags are added.
            context.startActivity(intent);
        }

    }

}
