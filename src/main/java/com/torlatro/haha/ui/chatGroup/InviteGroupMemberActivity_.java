package com.torlatro.haha.ui.chatGroup;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InviteGroupMemberActivity_ extends InviteGroupMemberActivity implements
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
        setContentView(R.layout.activity_invite_group_member);
    }

    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("chatGroup")) {
                chatGroup = (ChatGroup) extras.getParcelable("chatGroup");
            }
            if (extras.containsKey("inviteText")) {
                inviteText = extras.getString("inviteText");
            }
            if (extras.containsKey("memberMobiles")) {
                memberMobiles = extras.getStringArray("memberMobiles");
            }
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
        View view = finder.findViewById(R.id.inviteContacts);
        if (view != null) {
            view.setOnClickListener(new InviteGroupMemberClickListener(this));
        }
        view = finder.findViewById(R.id.inviteWechat);
        if (view != null) {
            view.setOnClickListener(new InviteGroupMemberSecondaryClickListener(this));
        }
        view = finder.findViewById(R.id.inviteQQ);
        if (view != null) {
            view.setOnClickListener(new InviteGroupMemberTertiaryClickListener(this));
        }
        view = finder.findViewById(R.id.inviteOther);
        if (view != null) {
            view.setOnClickListener(new InviteGroupMemberQuaternaryClickListener(this));
        }
        view = finder.findViewById(R.id.inviteSms);
        if (view != null) {
            view.setOnClickListener(new InviteGroupMemberQuinaryClickListener(this));
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }
}
