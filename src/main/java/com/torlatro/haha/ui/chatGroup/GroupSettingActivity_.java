package com.torlatro.haha.ui.chatGroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GroupSettingActivity_ extends GroupSettingActivity implements
        HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_group_setting);
    }

    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("chatGroup")) {
            chatGroup = (ChatGroup) extras.getParcelable("chatGroup");
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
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
    public void onViewChanged(HasViews finder) {
        topGroupView = (ImageView) finder.findViewById(R.id.topGroup);
        showMessageNumView = (ImageView) finder.findViewById(R.id.showMessageNum);
        settingsPanel = finder.findViewById(R.id.settingsPanel);
        groupOnlyItem = finder.findViewById(R.id.clearHistory);
        memberOnlyItem = finder.findViewById(R.id.reportGroup);
        quitButton = (TextView) finder.findViewById(R.id.quitGroup);

        View view = finder.findViewById(R.id.topGroup);
        if (view != null) {
            view.setOnClickListener(new GroupSettingPrimaryClickListener(this));
        }
        view = finder.findViewById(R.id.reportGroup);
        if (view != null) {
            view.setOnClickListener(new GroupSettingSecondaryClickListener(this));
        }
        view = finder.findViewById(R.id.clearHistory);
        if (view != null) {
            view.setOnClickListener(new GroupSettingTertiaryClickListener(this));
        }
        view = finder.findViewById(R.id.showMessageNum);
        if (view != null) {
            view.setOnClickListener(new GroupSettingQuaternaryClickListener(this));
        }
        initViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    public static IntentBuilder createBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder {

        private final Context context;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            this.intent = new Intent(context, GroupSettingActivity_.class);
        }

        public IntentBuilder chatGroup(ChatGroup chatGroup) {
            intent.putExtra("chatGroup", chatGroup);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }
    }
}
