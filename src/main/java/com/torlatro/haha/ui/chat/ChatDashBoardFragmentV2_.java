/*
 * Wraps ChatDashBoardFragmentV2 with view binding, argument injection and thread dispatch. During
 * onCreate it makes its own OnViewChangedNotifier current so that init_ registers this fragment
 * with it and reads the "position" argument, then it restores the previous notifier. onCreateView
 * keeps the root view in rootView2, and onViewCreated fires the notifier. That calls
 * onViewChanged, which binds the fields, attaches the click handlers and calls setupListView. Most
 * data and refresh methods are re-posted to a main-thread handler, while onChatInfoChanged,
 * broadcastDeleteMessage and reloadChatList go to BackgroundExecutor. In both cases the parent's
 * body runs later, not inside the caller's call.
 */
package com.torlatro.haha.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatV3;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

public final class ChatDashBoardFragmentV2_
    extends ChatDashBoardFragmentV2
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; onViewCreated fires it, and it reaches onViewChanged
     * because init_ registered this fragment on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root of the inflated layout. It is kept apart from the parent's rootView field, which
     * onViewChanged fills with the container view instead.
     */
    private View rootView2;
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * posts them, and only after the current call returns.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View findViewById(int id) {
        // Lookups made before onCreateView has stored a root return null instead of throwing.
        if (rootView2 == null) {
            return null;
        }
        return rootView2.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround init_, because registerOnViewChangedListener attaches to
        // whichever notifier is current; restoring the previous one afterwards leaves other
        // components' registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView2 = super.onCreateView(inflater, container, savedInstanceState);
        // The parent's view takes precedence; fragment_chat_dash_board is inflated only when the
        // parent returns null, and it is not attached to the container, as fragments require.
        if (rootView2 == null) {
            rootView2 = inflater.inflate(R.layout.fragment_chat_dash_board, container, false);
        }
        return rootView2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so the parent sees the view before onViewChanged
        // binds its fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // position keeps its default unless the arguments carry the key; the builder below adds
        // none, so fragments from build() keep the default.
        if (args_ != null && args_.containsKey("position")) {
            position = args_.getInt("position");
        }
    }

    public static ChatDashBoardFragmentV2_ .ChatDashBoardFragmentBuilder builder() {
        return new ChatDashBoardFragmentV2_ .ChatDashBoardFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // searchRouteButton and sendRouteButton are the same views that receive the searchMessage
        // and sendRoute click handlers below.
        searchRouteButton = ((TextView) hasViews.findViewById(R.id.searchBtn));
        rootView = hasViews.findViewById(R.id.container);
        sendRouteButton = ((TextView) hasViews.findViewById(R.id.releaseBtn));
        listView = ((PullToRefreshListView) hasViews.findViewById(R.id.chatList));
        {
            View view = hasViews.findViewById(R.id.btn_index_right);
            // Each handler is attached only when its id exists in the layout, so a layout without
            // that view simply loses the action.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        rightDialog();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.releaseBtn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        sendRoute();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_index_left);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        leftDialog();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.searchBtn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        searchMessage();
                    }

                }
                );
            }
        }
        // Called only after every field above is assigned, so setupListView sees the bound views.
        setupListView();
    }

    @Override
    public void getPageName() {
        // Posting defers the parent's body to the main thread even when this is called from it, so
        // callers cannot rely on its effects being visible on return; every handler-posted method
        // below behaves the same way.
        handler.post(new Runnable() {


            public void run() {
                ChatDashBoardFragmentV2_.super.getPageName();
            }

        }
        );
    }

    @Override
    public void handleOffline() {
        handler.post(new Runnable() {


            public void run() {
                ChatDashBoardFragmentV2_.super.handleOffline();
            }

        }
        );
    }

    @Override
    public void refreshIfSendStatusChanged() {
        handler.post(new Runnable() {


            public void run() {
                ChatDashBoardFragmentV2_.super.refreshIfSendStatusChanged();
            }

        }
        );
    }

    @Override
    public void deleteChat(final int requestType) {
        // requestType is captured as final and passed through unchanged when the posted runnable
        // runs.
        handler.post(new Runnable() {


            public void run() {
                ChatDashBoardFragmentV2_.super.deleteChat(requestType);
            }

        }
        );
    }

    @Override
    public void refreshChatList() {
        handler.post(new Runnable() {


            public void run() {
                ChatDashBoardFragmentV2_.super.refreshChatList();
            }

        }
        );
    }

    @Override
    public void sendBroadcastIntent(final Intent messageIntent) {
        handler.post(new Runnable() {


            public void run() {
                ChatDashBoardFragmentV2_.super.sendBroadcastIntent(messageIntent);
            }

        }
        );
    }

    @Override
    public void onChatInfoChanged(final ChatV3 chatInfo) {
        // Hands the parent's body to BackgroundExecutor, so it runs off the main thread, where
        // Android forbids touching views directly.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                ChatDashBoardFragmentV2_.super.onChatInfoChanged(chatInfo);
            }

        }
        );
    }

    @Override
    public void restart() {
        handler.post(new Runnable() {


            public void run() {
                ChatDashBoardFragmentV2_.super.restart();
            }

        }
        );
    }

    @Override
    public void updateChatInfo(final ChatV3 chat) {
        handler.post(new Runnable() {


            public void run() {
                ChatDashBoardFragmentV2_.super.updateChatInfo(chat);
            }

        }
        );
    }

    @Override
    public void saveAndRefresh() {
        handler.post(new Runnable() {


            public void run() {
                ChatDashBoardFragmentV2_.super.saveAndRefresh();
            }

        }
        );
    }

    @Override
    public void loadChats(final List<ChatV3> chats) {
        // The same list object is handed over, so changes made to it between posting and running
        // are seen by the parent's loadChats.
        handler.post(new Runnable() {


            public void run() {
                ChatDashBoardFragmentV2_.super.loadChats(chats);
            }

        }
        );
    }

    @Override
    public void updateChat(final ChatV3 chat) {
        handler.post(new Runnable() {


            public void run() {
                ChatDashBoardFragmentV2_.super.updateChat(chat);
            }

        }
        );
    }

    @Override
    public void notifyUnreadCount() {
        handler.post(new Runnable() {


            public void run() {
                ChatDashBoardFragmentV2_.super.notifyUnreadCount();
            }

        }
        );
    }

    @Override
    public void upsertChat(final ChatV3 chat) {
        handler.post(new Runnable() {


            public void run() {
                ChatDashBoardFragmentV2_.super.upsertChat(chat);
            }

        }
        );
    }

    @Override
    public void broadcastDeleteMessage(final ChatV3 chat) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                ChatDashBoardFragmentV2_.super.broadcastDeleteMessage(chat);
            }

        }
        );
    }

    @Override
    public void updateMenuItems() {
        handler.post(new Runnable() {


            public void run() {
                ChatDashBoardFragmentV2_.super.updateMenuItems();
            }

        }
        );
    }

    @Override
    public void syncChatList() {
        handler.post(new Runnable() {


            public void run() {
                ChatDashBoardFragmentV2_.super.syncChatList();
            }

        }
        );
    }

    @Override
    public void refreshFromServer() {
        handler.post(new Runnable() {


            public void run() {
                ChatDashBoardFragmentV2_.super.refreshFromServer();
            }

        }
        );
    }

    @Override
    public void reloadChatList() {
        // Unlike refreshChatList, this reload runs on a BackgroundExecutor thread rather than on
        // the main looper.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                ChatDashBoardFragmentV2_.super.reloadChatList();
            }

        }
        );
    }

    /**
     * Creates fragments with an empty arguments bundle; it has no setters, so position is never
     * supplied through it.
     */
    public static class ChatDashBoardFragmentBuilder {

        private Bundle args_ = new Bundle();

        /**
         * Private, so instances come only from builder().
         */
        private ChatDashBoardFragmentBuilder() {
        }

        public ChatDashBoardFragmentV2 build() {
            ChatDashBoardFragmentV2_ fragment_ = new ChatDashBoardFragmentV2_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
