/*
 * Binds GroupMembersActivity to its strings, intent extras and list view, and provides a builder
 * that starts it. In onCreate, init loads the three filter titles, reads type and chatGroup from
 * the extras and calls initTipView, which finishes when no group came. After super.onCreate,
 * setContentView fires onViewChanged, which finds memberList and calls getPageName to start
 * loading members. Results for REQUEST_CODE_MANAGE_MENBER are passed to refreshAfterResult.
 */
package com.torlatro.haha.ui.chatGroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatGroup;

public final class GroupMembersActivity_
        extends GroupMembersActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Notifier that sends onViewChanged to the listeners registered while it is the current one.
     * Each setContentView override fires it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier annotationsHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    
    public static GroupMembersActivity_.GroupMembersActivityBuilder createBuilder(Context context) {
        return new GroupMembersActivity_.GroupMembersActivityBuilder(context);
    }

    /**
     * Runs before super.onCreate, so the titles and extras are ready before any menu or list code
     * runs.
     */
    private void init(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        Resources resources_ = this.getResources();
        // Titles shown on the switch menu item for each filter.
        this.passengerTitle = (resources_.getString(R.string.group_member_switch_passenger));
        this.driverTitle = (resources_.getString(R.string.group_member_switch_driver));
        this.allTitle = (resources_.getString(R.string.group_member_switch_all));
        injectExtras();
        initTipView();
    }

    private void injectExtras() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_ .getExtras();
        if (extras_ != null) {
            // Absent keys keep the defaults: type 0 and chatGroup null.
            if (extras_ .containsKey("type")) {
                type = ((int) extras_ .getInt("type"));
            }
            if (extras_ .containsKey("chatGroup")) {
                chatGroup = ((ChatGroup) extras_ .getParcelable("chatGroup"));
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // memberList is assigned before getPageName starts the load, so the view exists before any
        // adapter is set on it.
        memberList = ((ListView) finder.findViewById(R.id.memberList));
        getPageName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Other request codes go only to super.
            case REQUEST_CODE_MANAGE_MENBER:
                refreshAfterResult(resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current during init so that registerOnViewChangedListener attaches
        // to it. The previous one is restored afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previouslyInjectionHelper_ = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationsHelper);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previouslyInjectionHelper_);
        // Called after super.onCreate. The override then fires onViewChanged.
        setContentView(R.layout.activity_group_members);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level 5, where the platform does not call onBackPressed for the back key.
        // A first press that is not a repeat is routed there by hand.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5 && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationsHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationsHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationsHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads type and chatGroup but does not reload members.
        injectExtras();
    }

    public static class GroupMembersActivityBuilder {

        private Context context;
        private final Intent intent;
        private Fragment fragment;

        public GroupMembersActivityBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, GroupMembersActivity_.class);
        }

        public GroupMembersActivity_.GroupMembersActivityBuilder chatGroup(ChatGroup chatGroup) {
            // Stored under "chatGroup", the key injectExtras reads.
            intent.putExtra("chatGroup", chatGroup);
            return this;
        }

        public GroupMembersActivity_.GroupMembersActivityBuilder type(int type) {
            intent.putExtra("type", type);
            return this;
        }

        /**
         * Starts without a request code, so the result set in shouldBlockBack does not return to
         * the caller. startForResult is needed for that.
         */
        public void start() {
            context.startActivity(intent);
        }

        /**
         * A set fragment is preferred, then an Activity context, to get a result back. A plain
         * Context starts the screen without one.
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
