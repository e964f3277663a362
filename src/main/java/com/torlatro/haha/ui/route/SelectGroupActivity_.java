package com.torlatro.haha.ui.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

public final class SelectGroupActivity_ extends SelectGroupActivity
        implements HasViews, OnViewChangedListener {

    public static final String CHECKED_GROUPS_EXTRA = "checkedGroups";
    public static final String GROUP_LIST_EXTRA = "groupList";
    public static final String COMMUTING_GROUP_SELECTED_EXTRA = "commutingGroupSelected";
    public static final String NEARBY_GROUP_SELECTED_EXTRA = "nearbyGroupSelected";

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
        setContentView(R.layout.activity_select_group);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(CHECKED_GROUPS_EXTRA)) {
                checkedGroups = extras_.getParcelableArrayList(CHECKED_GROUPS_EXTRA);
            }
            if (extras_.containsKey(GROUP_LIST_EXTRA)) {
                groupList = extras_.getParcelableArrayList(GROUP_LIST_EXTRA);
            }
            if (extras_.containsKey(COMMUTING_GROUP_SELECTED_EXTRA)) {
                commutingGroupSelected = extras_.getBoolean(COMMUTING_GROUP_SELECTED_EXTRA);
            }
            if (extras_.containsKey(NEARBY_GROUP_SELECTED_EXTRA)) {
                nearbyGroupSelected = extras_.getBoolean(NEARBY_GROUP_SELECTED_EXTRA);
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
        groupContainer = ((LinearLayout) hasViews.findViewById(R.id.groupContainer));
        initViews();
    }

    public static SelectGroupActivity_.IntentBuilder builder(Context context) {
        return new SelectGroupActivity_.IntentBuilder(context);
    }

    public static class IntentBuilder {

        private final Context context;
        private final Intent intent;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, SelectGroupActivity_.class);
        }

        public SelectGroupActivity_.IntentBuilder checkedGroups(ArrayList<ChatGroup> checkedGroups) {
            intent.putParcelableArrayListExtra(CHECKED_GROUPS_EXTRA, checkedGroups);
            return this;
        }

        public SelectGroupActivity_.IntentBuilder groupList(ArrayList<ChatGroup> groupList) {
            intent.putParcelableArrayListExtra(GROUP_LIST_EXTRA, groupList);
            return this;
        }

        public SelectGroupActivity_.IntentBuilder commutingGroupSelected(boolean selected) {
            intent.putExtra(COMMUTING_GROUP_SELECTED_EXTRA, selected);
            return this;
        }

        public SelectGroupActivity_.IntentBuilder nearbyGroupSelected(boolean selected) {
            intent.putExtra(NEARBY_GROUP_SELECTED_EXTRA, selected);
            return this;
        }

        public void startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }
}
