package com.torlatro.haha.ui.route.passenger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyReleasePassengerRouteListActivity_ extends MyReleasePassengerRouteListActivity
        implements HasViews, OnViewChangedListener {

    public static final String CHAT_GROUP_EXTRA = "chatGroup";
    public static final String RECEIVER_ID_EXTRA = "receiverId";
    public static final String NEARBY_GROUP_EXTRA = "nearbyGroup";
    public static final String COMMUTING_GROUP_EXTRA = "commutingGroup";
    public static final String LAT_EXTRA = "lat";
    public static final String LNG_EXTRA = "lng";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_my_release_route_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(CHAT_GROUP_EXTRA)) {
                group = extras_.getParcelable(CHAT_GROUP_EXTRA);
            }
            if (extras_.containsKey(RECEIVER_ID_EXTRA)) {
                receiverId = extras_.getInt(RECEIVER_ID_EXTRA);
            }
            if (extras_.containsKey(NEARBY_GROUP_EXTRA)) {
                nearbyGroup = extras_.getBoolean(NEARBY_GROUP_EXTRA);
            }
            if (extras_.containsKey(COMMUTING_GROUP_EXTRA)) {
                commutingGroup = extras_.getBoolean(COMMUTING_GROUP_EXTRA);
            }
            if (extras_.containsKey(LAT_EXTRA)) {
                userLat = extras_.getDouble(LAT_EXTRA);
            }
            if (extras_.containsKey(LNG_EXTRA)) {
                userLng = extras_.getDouble(LNG_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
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
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.findViewById(R.id.listView));
        releaseButton = ((TextView) hasViews.findViewById(R.id.releaseRoute));
        View view = hasViews.findViewById(R.id.releaseRoute);
        if (view != null) {
            view.setOnClickListener(new MyReleaseRouteListClickListener(this));
        }
        initViews();
    }

    public static MyReleasePassengerRouteListActivity_.IntentBuilder intentBuilder(Context context) {
        return new MyReleasePassengerRouteListActivity_.IntentBuilder(context);
    }

    public static class IntentBuilder {

        private final Context context;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, MyReleasePassengerRouteListActivity_.class);
        }

        public MyReleasePassengerRouteListActivity_.IntentBuilder withChatGroup(ChatGroup group) {
            intent.putExtra(CHAT_GROUP_EXTRA, group);
            return this;
        }

        public MyReleasePassengerRouteListActivity_.IntentBuilder withReceiverId(int receiverId) {
            intent.putExtra(RECEIVER_ID_EXTRA, receiverId);
            return this;
        }

        public MyReleasePassengerRouteListActivity_.IntentBuilder withNearbyGroup(boolean nearbyGroup) {
            intent.putExtra(NEARBY_GROUP_EXTRA, nearbyGroup);
            return this;
        }

        public MyReleasePassengerRouteListActivity_.IntentBuilder withCommutingGroup(boolean commutingGroup) {
            intent.putExtra(COMMUTING_GROUP_EXTRA, commutingGroup);
            return this;
        }

        public MyReleasePassengerRouteListActivity_.IntentBuilder withLat(double lat) {
            intent.putExtra(LAT_EXTRA, lat);
            return this;
        }

        public MyReleasePassengerRouteListActivity_.IntentBuilder withLng(double lng) {
            intent.putExtra(LNG_EXTRA, lng);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }
    }
}
