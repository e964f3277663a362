/*
 * Subclasses the chat activity to read its chat from the launching intent, bind its views, and
 * decide which thread each overridden call runs on. During onCreate the injector becomes the
 * current notifier, so init registers this activity as the listener. Every later setContentView
 * then calls onViewChanged, which fills the view fields and starts the chat. Most overrides post
 * the superclass method to the main thread through the handler. A smaller set, covering user info,
 * deleting, chat state, audio download, resending and sending packets, hands it to the background
 * executor. IntentBuilder builds the intent that targets this class and carries the chat extra.
 */
package com.torlatro.haha.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.ui.audio.AudioPlayingIcon;
import com.torlatro.haha.ui.chat.view.InputView;

import java.io.File;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

// Injects intent extras and views, and dispatches calls either to the main thread or to a background executor
public final class ChatActivityV2_ extends ChatActivityV2
    implements HasViews, OnViewChangedListener {
    /**
     * Satisfies HasViews so the notifier can pass this activity to onViewChanged as the view
     * finder; the lookup itself is the activity's own.
     */
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Notifier that holds this activity as its listener once init has run; setContentView tells it
     * about each new layout.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread calls
     * them. They are queued even when the caller is already on the main thread, so they run after
     * the caller's current work.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * If there are no extras or no "chat" key, the chat field keeps whatever value it already had.
     * Because setIntent also calls this, a new intent replaces the chat only when it carries that
     * key.
     */
    private void injectExtras_()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("chat"))
            chat = (ChatV3)bundle.getParcelable("chat");
    }

    /**
     * Entry point for starting this activity: builder(context).chat(c).start().
     */
    public static IntentBuilder builder(Context context)
    {
        return new IntentBuilder(context);
    }

    /**
     * Runs before super.onCreate while the injector is the current notifier, which is why
     * registering here attaches this activity to it. initData runs before any layout is set, so
     * the view fields are still unbound at that point.
     */
    private void init(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        initData();
    }

    @Override
    public void addMessageToList(final MsgV3 msgv3)
    {
        // Posting returns at once and the superclass method runs later on the main thread, so a
        // caller cannot rely on the message being in the list when this returns; the other posted
        // overrides below behave the same way.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // The qualified super call reaches the superclass method directly; calling
                // addMessageToList here would post again without end.
                ChatActivityV2_.super.addMessageToList(msgv3);
            }
        });
    }

    @Override
    public void appendMessages(final List<MsgV3> list)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.appendMessages(list);
            }
        });
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        // findViewById returns null for an id missing from the current layout, so a field whose
        // view is absent stays null.
        newMessageTip = (TextView)viewfinder.findViewById(R.id.new_msg_notice);
        locationText = (TextView)viewfinder.findViewById(R.id.curren_location);
        headerView = viewfinder.findViewById(R.id.container);
        inputView = (InputView)viewfinder.findViewById(R.id.input_panel_view);
        extensionPanel = viewfinder.findViewById(R.id.pinnedHeaderlayout);
        pullListView = (PullToRefreshListView)viewfinder.findViewById(R.id.msgList);
        pincheButton = (TextView)viewfinder.findViewById(R.id.actionBtn);
        inputLayout = viewfinder.findViewById(R.id.bottomAction);
        // actionBtn is looked up a second time only to attach the click listener, and the listener
        // is skipped when the button is absent.
        View view = viewfinder.findViewById(R.id.actionBtn);
        if (view != null)
            view.setOnClickListener(new SettingClickListener(this));
        // Called last so that initChat sees every view field already bound.
        initChat();
    }

    @Override
    public void fetchUserInfo()
    {
        // Handed to the background executor, so the call returns before the fetch runs. Android
        // views may only be touched on the main thread, so anything this work shows has to go
        // through a posted call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
        {
            @Override
            public void execute()
            {
                ChatActivityV2_.super.fetchUserInfo();
            }
        });
    }

    @Override
    public void deleteMessage(final MsgV3 msgv3)
    {
        // Runs off the main thread, unlike deleteMessageAt(int), which is posted to the main
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
        {
            @Override
            public void execute()
            {
                ChatActivityV2_.super.deleteMessage(msgv3);
            }
        });
    }

    @Override
    public void refreshChatState()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
        {
            @Override
            public void execute()
            {
                ChatActivityV2_.super.refreshChatState();
            }
        });
    }

    @Override
    public void downloadAudio(final String s, final AudioPlayingIcon audioplayingicon)
    {
        // The download runs in the background, while playAudio is posted to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
        {
            @Override
            public void execute()
            {
                ChatActivityV2_.super.downloadAudio(s, audioplayingicon);
            }
        });
    }

    @Override
    public void broadcast(final Intent intent)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.broadcast(intent);
            }
        });
    }

    @Override
    public void hideRefreshUI()
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.hideRefreshUI();
            }
        });
    }

    @Override
    public void loadPreviousMessages()
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.loadPreviousMessages();
            }
        });
    }

    @Override
    public void markAudioRead(final int i)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.markAudioRead(i);
            }
        });
    }

    @Override
    public void markMessageRead(final MsgV3 msgv3)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.markMessageRead(msgv3);
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Register this activity as view listener while creating, then restore the previous notifier
        OnViewChangedNotifier injectionhelper = OnViewChangedNotifier.replaceNotifier(injector);
        // The extras are read before super.onCreate, so the chat field is already set when the
        // superclass's onCreate runs.
        init(bundle);
        super.onCreate(bundle);
        // Puts back the notifier that was current before, so listeners registered afterwards
        // elsewhere do not attach to this activity's injector.
        OnViewChangedNotifier.replaceNotifier(injectionhelper);
        // Set only after the injector holds this activity as its listener. Through the overrides
        // below it triggers onViewChanged, which binds the views and calls initChat.
        setContentView(R.layout.activity_chat_v2);
    }

    @Override
    public void updateSendStatus(final int i, final int j)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.updateSendStatus(i, j);
            }
        });
    }

    @Override
    public void handleNewMessage(final MsgV3 msgv3)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.handleNewMessage(msgv3);
            }
        });
    }

    @Override
    public void uploadAudio(final String s, final int i)
    {
        // Uploads of audio, images and location images are posted to the main thread, while
        // sendPacket and resendMessage go to the background executor.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.uploadAudio(s, i);
            }
        });
    }

    @Override
    public void playAudio(final com.torlatro.haha.ui.audio.AudioPlayingIcon audioplayingicon, final String s)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.playAudio(audioplayingicon, s);
            }
        });
    }

    @Override
    public void replaceMessages(final List<MsgV3> list)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.replaceMessages(list);
            }
        });
    }

    @Override
    public void refreshListUI()
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.refreshListUI();
            }
        });
    }

    @Override
    public void refreshMessageView(final MsgV3 msgv3)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.refreshMessageView(msgv3);
            }
        });
    }

    @Override
    public void deleteMessageAt(final int i)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.deleteMessageAt(i);
            }
        });
    }

    @Override
    public void resetNewMessages()
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.resetNewMessages();
            }
        });
    }

    @Override
    public void insertOlderMessages(final List<MsgV3> list, final boolean flag, final boolean flag1)
    {
        // The list is captured by reference, not copied, so changes made to it before the runnable
        // runs are what the superclass method receives. Both flags are forwarded unchanged.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.insertOlderMessages(list, flag, flag1);
            }
        });
    }

    @Override
    public void resendFailedMessages()
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.resendFailedMessages();
            }
        });
    }

    @Override
    public void resendMessage(final MsgV3 msgv3)
    {
        // Runs on the background executor like sendPacket, whereas resendFailedMessages is posted
        // to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
        {
            @Override
            public void execute()
            {
                ChatActivityV2_.super.resendMessage(msgv3);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Below API level 5 the back key is routed to onBackPressed() here
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            if (SdkVersionHelper.getSdkInt() < 5)
            {
                onBackPressed();
            }
        }
        // The event is still passed to the superclass on every API level, so default key handling
        // runs after the older-platform back call.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void sendPacket(final MsgV3 msgv3, final boolean flag)
    {
        // Both arguments are captured as they are and used when the background task runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
        {
            @Override
            public void execute()
            {
                ChatActivityV2_.super.sendPacket(msgv3, flag);
            }
        });
    }

    @Override
    public void keepScrollPosition()
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.keepScrollPosition();
            }
        });
    }

    @Override
    public void keepScrollPositionAfterInsert(final int i)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.keepScrollPositionAfterInsert(i);
            }
        });
    }

    @Override
    public void previewImage(final File file)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.previewImage(file);
            }
        });
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Notifying after the layout is set means onViewChanged can find the views. Any later
        // setContentView call binds the fields again and runs initChat again; the other two
        // overloads do the same.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        // Keeps the chat field in step with the newest intent when the activity receives a new
        // one.
        super.setIntent(intent);
        injectExtras_();
    }

    @Override
    public void refreshNearbyChat(final boolean flag)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.refreshNearbyChat(flag);
            }
        });
    }

    @Override
    public void uploadImage(final String s, final int i)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.uploadImage(s, i);
            }
        });
    }

    @Override
    public void showError(final String s)
    {
        // Posting lets background work, such as the executor tasks above, report errors without
        // touching views off the main thread.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.showError(s);
            }
        });
    }

    @Override
    public void showToastRes(final int i)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.showToastRes(i);
            }
        });
    }

    @Override
    public void updateTitle()
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.updateTitle();
            }
        });
    }

    @Override
    public void updateMessage(final MsgV3 msgv3)
    {
        // 更新的是列表里的消息和它的行视图，要在主线程执行
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.updateMessage(msgv3);
            }
        });
    }

    @Override
    public void uploadLocationImage(final String s, final int i)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.uploadLocationImage(s, i);
            }
        });
    }

    @Override
    public void updateNewMessageTip()
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.updateNewMessageTip();
            }
        });
    }

    @Override
    public void updateVerifyStatus(final int i, final int j)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ChatActivityV2_.super.updateVerifyStatus(i, j);
            }
        });
    }

    /**
     * Collects extras into an intent aimed at ChatActivityV2_, so the started activity runs the
     * injection above rather than the bare superclass.
     */
    public static class IntentBuilder
    {

        private final Intent intent;
        private Context context;

        public IntentBuilder chat(ChatV3 chatv3)
        {
            // Uses the same "chat" key that injectExtras_ reads, so a ChatV3 put here becomes the
            // activity's chat field.
            intent.putExtra("chat", chatv3);
            return this;
        }


        public IntentBuilder(Context context1)
        {
            context = context1;
            // Built once per builder, so repeated chat() calls overwrite the same extra on one
            // intent.
            intent = new Intent(context1, ChatActivityV2_.class);
        }

        public void start()
        {
            // Starts through the context passed to the constructor.
            context.startActivity(intent);
        }
    }
}
