/*
 * Subclass of SingleChatDetailActivity that binds its views and listeners and decides which thread
 * each step runs on. onCreate registers this instance for view changes and reads the "chat" extra
 * before the base onCreate. setContentView then triggers onViewChanged, which looks up the views,
 * attaches the click and toggle listeners and calls initTipView. applyNoMessage and applyTop are
 * overridden to run the base versions on BackgroundExecutor. broadcastIntent is overridden to post
 * the base version to the main thread, so the menu refresh inside it runs on the UI thread. A
 * result for request code 1 refreshes the title.
 */
package com.torlatro.haha.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;

public final class SingleChatDetailActivity_
    extends SingleChatDetailActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so broadcasts issued from the background tasks are delivered on
     * the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public static SingleChatDetailActivity_.IntentBuilder intent(Context context) {
        return new SingleChatDetailActivity_.IntentBuilder(context);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * The listener is registered before the "chat" extra is read. Both happen before the layout is
     * set, so chat is available when initTipView runs.
     */
    private void restoreState(Bundle bundle) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        readArguments();
    }

    private void readArguments() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("chat")) {
                chat = ((ChatV3) extras_.getParcelable("chat"));
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Every view field has to be assigned here, before initTipView at the end of this method
        // uses them.
        clearText = ((TextView) hasViews.findViewById(R.id.clear_text));
        userAvatar = ((CircleNetWorkImageView) hasViews.findViewById(R.id.userAvatar));
        clearHistoryView = hasViews.findViewById(R.id.clearHistory);
        userName = ((TextView) hasViews.findViewById(R.id.userName));
        showMessageNumCheckBox = ((CheckBox) hasViews.findViewById(R.id.showMessageNum));
        topGroupCheckBox = ((CheckBox) hasViews.findViewById(R.id.topGroup));
        topGroupBlock = ((LinearLayout) hasViews.findViewById(R.id.topGroupBlock));
        View view;
        // clearHistory is looked up a second time to attach its click listener. Each listener is
        // attached only if its view exists in the layout.
        view = hasViews.findViewById(R.id.clearHistory);
        if (view!= null) {
            view.setOnClickListener(new ChatDetailFirstClickListener(this));
        }
		view = hasViews.findViewById(R.id.goUserInfo);
        if (view!= null) {
            view.setOnClickListener(new ChatDetailSecondClickListener(this));
        }
		CompoundButton view0 = ((CompoundButton) hasViews.findViewById(R.id.topGroup));
        if (view0!= null) {
            view0.setOnCheckedChangeListener(new ChatDetailFirstToggleListener(this));
        }
		CompoundButton view1 = ((CompoundButton) hasViews.findViewById(R.id.showMessageNum));
        if (view1!= null) {
            view1.setOnCheckedChangeListener(new ChatDetailSecondToggleListener(this));
        }
        initTipView();
    }

    @Override
    public void broadcastIntent(final Intent intent) {
        // The broadcast is posted even when already on the main thread, so it runs after the
        // current message finishes instead of immediately.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SingleChatDetailActivity_.super.broadcastIntent(intent);
            }
        }
        );
    }

    // 供 BroadcastPostRunnable、NoMessageTask、TopTask 在主线程或后台线程调用父类的实现
    void handleBroadcast(Intent intent) {
        super.broadcastIntent(intent);
    }

    /**
     * Call the base implementation directly. Calling the overridden applyNoMessage from a task
     * would only queue another background task.
     */
    void updateNoMessageSetting(boolean isChecked) {
        super.applyNoMessage(isChecked);
    }

    void updateTopSetting(boolean isTop) {
        super.applyTop(isTop);
    }

    @Override
    public void applyNoMessage(boolean isChecked) {
        // Returns at once. The preference write and the broadcast happen later, off the main
        // thread.
        org.androidannotations.api.BackgroundExecutor.execute(new NoMessageTask(this, "", 0, "", isChecked));
    }

    @Override
    public void applyTop(boolean isTop) {
        // The database update for pinning runs on the background executor instead of the UI
        // thread.
        org.androidannotations.api.BackgroundExecutor.execute(new TopTask(this, "", 0, "", isTop));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, which openUserInfo uses, refreshes the view. resultCode is not
        // checked.
        switch (requestCode) {
            case 1:
                refreshOnResult(data, resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier_ = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        setContentView(R.layout.activity_single_chat_detail);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() <(5))&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the "chat" extra for the new intent. Views already shown are not refreshed
        // here.
        super.setIntent(newIntent);
        readArguments();
    }

    public static class IntentBuilder {

        private Context context;
        private Fragment fragment;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, SingleChatDetailActivity_.class);
        }

        public SingleChatDetailActivity_.IntentBuilder chat(ChatV3 chat) {
            intent .putExtra("chat", chat);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        /**
         * If a fragment is set, the result goes to it. Otherwise an Activity context receives the
         * result, and any other context falls back to startActivity with no result.
         */
        public void startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
