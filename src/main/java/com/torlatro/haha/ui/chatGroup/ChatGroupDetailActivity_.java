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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatGroupDetailActivity_ extends ChatGroupDetailActivity implements
        HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initResources(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_chat_group_detail);
    }

    private void initResources(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources = getResources();
        memberAvatarSize = resources.getDimensionPixelOffset(R.dimen.avatar_size_30);
        avatarSpacing = resources.getDimensionPixelOffset(R.dimen.inner_margin);
        injectExtras();
    }

    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("groupId")) {
                groupIdExtra = extras.getInt("groupId");
                groupMode = groupIdExtra;
            }
            if (extras.containsKey("groupMode")) {
                groupMode = extras.getInt("groupMode");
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
        groupHeaderLayout = finder.findViewById(R.id.groupHeaderLayout);
        groupAvatarImage = (CircleNetWorkImageView) finder.findViewById(R.id.groupAvatar);
        groupNameText = (TextView) finder.findViewById(R.id.groupName);
        memberCountText = (TextView) finder.findViewById(R.id.groupMemberCount);
        groupNumberText = (TextView) finder.findViewById(R.id.groupNumber);
        verifyStateText = (TextView) finder.findViewById(R.id.verifyState);
        tempGroupNameLayout = finder.findViewById(R.id.tempGroupNameLayout);
        tempGroupNameText = (TextView) finder.findViewById(R.id.tempGroupName);
        tempGroupNameArrow = finder.findViewById(R.id.tempGroupNameArrow);
        poiLayout = finder.findViewById(R.id.poiLayout);
        poiDivider = finder.findViewById(R.id.poiDivider);
        poiArrow = finder.findViewById(R.id.poiArrow);
        poiText = (TextView) finder.findViewById(R.id.poiText);
        membersLayout = (LinearLayout) finder.findViewById(R.id.membersLayout);
        membersDivider = finder.findViewById(R.id.membersDivider);
        membersTitleText = (TextView) finder.findViewById(R.id.membersTitle);
        memberAvatarsContainer = (LinearLayout) finder.findViewById(R.id.memberAvatarsContainer);
        inviteLayout = finder.findViewById(R.id.inviteLayout);
        inviteDivider = finder.findViewById(R.id.inviteDivider);
        nickLayout = finder.findViewById(R.id.nickLayout);
        nickDivider = finder.findViewById(R.id.nickDivider);
        nickText = (TextView) finder.findViewById(R.id.nickText);
        descLayout = finder.findViewById(R.id.descLayout);
        descDivider = finder.findViewById(R.id.descDivider);
        descText = (TextView) finder.findViewById(R.id.descText);
        ownerLayout = finder.findViewById(R.id.ownerLayout);
        ownerDivider = finder.findViewById(R.id.ownerDivider);
        ownerAvatarImage = (CircleNetWorkImageView) finder.findViewById(R.id.ownerAvatar);
        ownerNickText = (TextView) finder.findViewById(R.id.ownerNick);
        createTimeLayout = finder.findViewById(R.id.createTimeLayout);
        createTimeTopDivider = finder.findViewById(R.id.createTimeTopDivider);
        createTimeText = (TextView) finder.findViewById(R.id.createTime);
        noticeLayout = finder.findViewById(R.id.noticeLayout);
        levelLayout = finder.findViewById(R.id.levelLayout);
        levelDivider = finder.findViewById(R.id.levelDivider);
        levelText = (TextView) finder.findViewById(R.id.levelText);
        sendButton = (Button) finder.findViewById(R.id.sendButton);
        initTipView();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    public static IntentBuilder builder(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder fragmentBuilder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static class IntentBuilder {

        private final Context context;
        private final Intent intent;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            this.context = context;
            this.intent = new Intent(context, ChatGroupDetailActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            this.context = fragment.getActivity();
            this.intent = new Intent(context, ChatGroupDetailActivity_.class);
        }

        /** 群id */
        public IntentBuilder groupId(int groupId) {
            intent.putExtra("groupId", groupId);
            return this;
        }

        /** -1 上下班群，-2 附近群 */
        public IntentBuilder groupMode(int groupMode) {
            intent.putExtra("groupMode", groupMode);
            return this;
        }

        public Intent get() {
            return intent;
        }

        public void start() {
            context.startActivity(intent);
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
