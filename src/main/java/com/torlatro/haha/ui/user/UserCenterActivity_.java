/*
 * Subclass of UserCenterActivity that finds the screen's views, attaches its click listeners,
 * reads two dimensions, and moves bindUser and requestUserInfo onto the main thread. onCreate
 * makes its own OnViewChangedNotifier the current one while injectDimensions registers this
 * activity, restores the previous notifier, and then sets the layout. Each setContentView override
 * fires that notifier, which calls onViewChanged; onViewChanged looks up the views, wires the
 * listeners and ends with refresh. Posted tasks reach the parent's versions through superBindUser
 * and superRequestUserInfo. IntentBuilder_ starts this subclass from a Context or a support
 * Fragment.
 */
package com.torlatro.haha.ui.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.app.model.detail.User;
import com.torlatro.haha.R;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserCenterActivity_
    extends UserCenterActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Only forwards to super; this method is part of HasViews, so the notifier can pass this
     * activity as the source for view lookups.
     */
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Notifier owned by this activity. It holds the listener registered during onCreate and is
     * fired directly after every setContentView.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so work posted here runs on the UI thread whatever thread bindUser
     * or requestUserInfo is called from.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static IntentBuilder_ intentBuilder(android.content.Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Must run while injectionHelper is the current notifier (see onCreate), or the registration
     * lands on whichever notifier was active. getDimensionPixelOffset truncates to whole pixels,
     * so 30.7px becomes 30.
     */
    private void injectDimensions(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources = getResources();
        tagSize = resources.getDimensionPixelOffset(R.dimen.avatar_size_30);
        tagMargin = resources.getDimensionPixelOffset(R.dimen.inner_margin);
    }

    public static IntentBuilder_ intentBuilderFromFragment(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void bindUser(User user) {
        // Returns at once. The parent's bindUser does not run inline; the task gets this activity
        // and the user, and superBindUser is the way back to the parent.
        handler.post(new UserCenterSaveTask(this, user));
    }

    @Override
    public void onViewChanged(HasViews source) {
        // Each cast assumes the layout's view type. A missing id leaves the field null, and a view
        // of another type throws ClassCastException.
        this.nameView = ((TextView) source.findViewById(R.id.userName));
        this.bindStatusView = ((TextView) source.findViewById(R.id.dailyInfo));
        this.insuranceView = ((TextView) source.findViewById(R.id.insurantInfo));
        this.nicknameView = ((TextView) source.findViewById(R.id.btnBack));
        this.levelView = ((TextView) source.findViewById(R.id.userLevel));
        this.avatarView = ((CircleNetWorkImageView) source.findViewById(R.id.userAvatar));
        this.driverView = ((View) source.findViewById(R.id.goHahaPage));
        this.addressView = ((TextView) source.findViewById(R.id.driverAuthenInfo));
        this.signView = ((TextView) source.findViewById(R.id.persionDesInfo));
        this.tagContainer = ((LinearLayout) source.findViewById(R.id.bindingShareInfo));
        this.genderIcon = ((ImageView) source.findViewById(R.id.gender));
        this.phoneView = ((TextView) source.findViewById(R.id.userMobile));
        this.ratingView = ((TextView) source.findViewById(R.id.userStarCount));
        this.ratingBar = ((RatingBar) source.findViewById(R.id.userStar));
        this.titleView = ((TextView) source.findViewById(R.id.pincheNum));
        this.workStatusView = ((TextView) source.findViewById(R.id.withdrawalInfo));
        this.coverImageView = ((NetworkImageView) source.findViewById(R.id.topBg));
        this.birthdayView = ((TextView) source.findViewById(R.id.loginTime));
        {
            // Every listener block below skips ids the layout lacks, so a missing button stays
            // unwired instead of crashing.
            View view = source.findViewById(R.id.btnBack);
            if (view!= null) {
                view.setOnClickListener(new UserCenterBackClickListener(this));
            }
        }
        {
            View view = source.findViewById(R.id.goWithdrawalPage);
            if (view!= null) {
                view.setOnClickListener(new UserCenterBindListClickListener(this));
            }
        }
        {
            View view = source.findViewById(R.id.goSetDailyPage);
            if (view!= null) {
                view.setOnClickListener(new UserCenterDailyPoiClickListener(this));
            }
        }
        {
            View view = source.findViewById(R.id.goInsurantPage);
            if (view!= null) {
                view.setOnClickListener(new UserCenterInsurantsClickListener(this));
            }
        }
        {
            View view = source.findViewById(R.id.goSettingPage);
            if (view!= null) {
                view.setOnClickListener(new UserCenterSettingClickListener(this));
            }
        }
        {
            View view = source.findViewById(R.id.goDriverAuthenPage);
            if (view!= null) {
                view.setOnClickListener(new UserCenterDriverVerifyClickListener(this));
            }
        }
        {
            View view = source.findViewById(R.id.goSetPasswordPage);
            if (view!= null) {
                view.setOnClickListener(new UserCenterPasswordClickListener(this));
            }
        }
        {
            View view = source.findViewById(R.id.btnEdit);
            if (view!= null) {
                view.setOnClickListener(new UserCenterEditInfoClickListener(this));
            }
        }
        {
            View view = source.findViewById(R.id.goLevelPage);
            if (view!= null) {
                view.setOnClickListener(new UserCenterActiveClickListener(this));
            }
        }
        {
            View view = source.findViewById(R.id.goBindingSharePage);
            if (view!= null) {
                view.setOnClickListener(new UserCenterShareClickListener(this));
            }
        }
        {
            View view = source.findViewById(R.id.goPersionDesPage);
            if (view!= null) {
                view.setOnClickListener(new UserCenterSignClickListener(this));
            }
        }
        {
            View view = source.findViewById(R.id.goHahaPage);
            if (view!= null) {
                view.setOnClickListener(new UserCenterHahaCodesClickListener(this));
            }
        }
        {
            View view = source.findViewById(R.id.goScorePage);
            if (view!= null) {
                view.setOnClickListener(new UserCenterWebPageClickListener(this));
            }
        }
        // Runs last so every field and listener above is already set. It runs again after every
        // later setContentView call.
        refresh();
    }

    @Override
    public void requestUserInfo() {
        // Deferred to the main looper in the same way as bindUser; the parent's version is reached
        // through superRequestUserInfo.
        handler.post(new UserCenterRefreshTask(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // The parent's handling runs first. Request code 1 then goes to onSignResult whatever the
        // result code is; other request codes get no extra handling.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  1 :
                onSignResult(resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: swap in this notifier, register, run super.onCreate, restore the old one.
        // setContentView comes after the restore because it fires injectionHelper directly.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectDimensions(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(R.layout.activity_user_center);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the platform does not call onBackPressed for the back key, so a first
        // press is routed there. The key is still passed to super.
        if ((SdkVersionHelper.getSdkInt() <5) && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Views are bound only after the content exists; the other two overloads follow the same
        // order.
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    public static class IntentBuilder_ {

        private final Intent intent;
        private Context context;
        private android.support.v4.app.Fragment fragment;

        public IntentBuilder_(Context context) {
            this.context = context;
            // Targets the subclass, not UserCenterActivity, so the view binding and listeners
            // above take effect. No extras are added.
            intent = new Intent(context, UserCenterActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            this.fragment = fragment;
            // The context is the fragment's host activity at the moment the builder is made.
            context = fragment.getActivity();
            intent = new Intent(context, UserCenterActivity_.class);
        }

        public void start() {
            context.startActivity(intent);
        }

    }

    // Lets the posted tasks reach the parent implementations.
    void superRequestUserInfo() {
        // Bypasses the main-thread posting in requestUserInfo and calls the parent's version
        // directly.
        super.requestUserInfo();
    }

    void superBindUser(User user) {
        super.bindUser(user);
    }

}
