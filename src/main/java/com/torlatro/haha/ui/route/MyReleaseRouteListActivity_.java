/*
 * Activity subclass that fills its superclass fields from launch extras, binds a list view and one
 * click listener once a layout is set, and offers an IntentBuilder that puts the same extras on
 * the launching intent. In onCreate the extras are read before super.onCreate runs, and
 * setContentView is called last. Every setContentView overload notifies onViewChangedNotifier_,
 * which calls back onViewChanged, so views are looked up only after a layout exists. Because the
 * extras are already in place by then, initViews sees them.
 */
package com.torlatro.haha.ui.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyReleaseRouteListActivity_
    extends MyReleaseRouteListActivity
    implements HasViews, OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Holds the listener registered in init_ and is notified from each setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Extra keys shared by clearNotification and IntentBuilder, so each withX call and the
     * matching read use the same string.
     */
    public static final String CHAT_GROUP_EXTRA = "chatGroup";
    public static final String NEARBY_GROUP_EXTRA = "nearbyGroup";
    public static final String RECEIVER_USER_ID_EXTRA = "receiverUserId";
    public static final String LNG_EXTRA = "lng";
    public static final String LAT_EXTRA = "lat";
    public static final String COMMUTING_GROUP_EXTRA = "commutingGroup";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one so the static registration in init_
        // attaches to it; the previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires onViewChanged, and by then the extras have already been
        // read.
        setContentView(R.layout.activity_my_release_route_list);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 the back key is sent to onBackPressed by hand, once per press
        // since repeat events are skipped; the event still goes on to super.
        if (SdkVersionHelper.getSdkInt()< 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        clearNotification();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading extras after the intent is replaced means keys in the new intent overwrite
        // fields, while keys it lacks leave earlier values unchanged.
        super.setIntent(newIntent);
        clearNotification();
    }

    /**
     * Copies each present extra into its field; a missing bundle or missing key leaves the field
     * as it was.
     */
    private void clearNotification() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CHAT_GROUP_EXTRA)) {
                chatGroup = ((ChatGroup) extras_.getParcelable(CHAT_GROUP_EXTRA));
            }
            if (extras_.containsKey(NEARBY_GROUP_EXTRA)) {
                hasLocation = extras_.getBoolean(NEARBY_GROUP_EXTRA);
            }
            if (extras_.containsKey(LNG_EXTRA)) {
                userLng = extras_.getDouble(LNG_EXTRA);
            }
            if (extras_.containsKey(COMMUTING_GROUP_EXTRA)) {
                isWork = extras_.getBoolean(COMMUTING_GROUP_EXTRA);
            }
            if (extras_.containsKey(LAT_EXTRA)) {
                userLat = extras_.getDouble(LAT_EXTRA);
            }
            if (extras_.containsKey(RECEIVER_USER_ID_EXTRA)) {
                receiverUserId = extras_.getInt(RECEIVER_USER_ID_EXTRA);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.findViewById(R.id.listView));
        View view = hasViews.findViewById(R.id.releaseRoute);
        // The listener is attached only when the layout contains this view, so a layout without it
        // does not fail here.
        if (view!= null) {
            view.setOnClickListener(new MyReleaseRouteRetryListener(this));
        }
        // Runs after listView has been bound.
        initViews();
    }

    public static MyReleaseRouteListActivity_.IntentBuilder intentBuilder(Context context) {
        return new MyReleaseRouteListActivity_.IntentBuilder(context);
    }

    public static class IntentBuilder {

        private Context context;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, MyReleaseRouteListActivity_.class);
        }

        public MyReleaseRouteListActivity_.IntentBuilder withLng(double value) {
            intent.putExtra(LNG_EXTRA, value);
            return this;
        }

        public MyReleaseRouteListActivity_.IntentBuilder withReceiverUserId(int value) {
            intent.putExtra(RECEIVER_USER_ID_EXTRA, value);
            return this;
        }

        public MyReleaseRouteListActivity_.IntentBuilder withChatGroup(ChatGroup value) {
            intent.putExtra(CHAT_GROUP_EXTRA, value);
            return this;
        }

        public MyReleaseRouteListActivity_.IntentBuilder withNearbyGroup(boolean value) {
            intent.putExtra(NEARBY_GROUP_EXTRA, value);
            return this;
        }

        /**
         * Uses plain startActivity, so no result is returned to the caller.
         */
        public void start() {
            context.startActivity(intent);
        }

        public MyReleaseRouteListActivity_.IntentBuilder withLat(double value) {
            intent.putExtra(LAT_EXTRA, value);
            return this;
        }

        public MyReleaseRouteListActivity_.IntentBuilder withCommutingGroup(boolean value) {
            intent.putExtra(COMMUTING_GROUP_EXTRA, value);
            return this;
        }

    }

}
