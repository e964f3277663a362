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
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    public static IntentBuilder_ intentBuilder(android.content.Context context) {
        return new IntentBuilder_(context);
    }

    private void injectDimensions(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources = getResources();
        avatarSize = resources.getDimensionPixelOffset(R.dimen.avatar_size_30);
        innerMargin = resources.getDimensionPixelOffset(R.dimen.inner_margin);
    }

    public static IntentBuilder_ intentBuilderFromFragment(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void bindUser(User user) {
        handler.post(new UserCenterSaveTask(this, user));
    }

    @Override
    public void onViewChanged(HasViews source) {
        this.userName = ((TextView) source.findViewById(R.id.userName));
        this.dailyInfo = ((TextView) source.findViewById(R.id.dailyInfo));
        this.insurantInfo = ((TextView) source.findViewById(R.id.insurantInfo));
        this.btnBack = ((TextView) source.findViewById(R.id.btnBack));
        this.userLevel = ((TextView) source.findViewById(R.id.userLevel));
        this.userAvatar = ((CircleNetWorkImageView) source.findViewById(R.id.userAvatar));
        this.goHahaPage = ((View) source.findViewById(R.id.goHahaPage));
        this.driverAuthenInfo = ((TextView) source.findViewById(R.id.driverAuthenInfo));
        this.persionDesInfo = ((TextView) source.findViewById(R.id.persionDesInfo));
        this.bindingShareInfo = ((LinearLayout) source.findViewById(R.id.bindingShareInfo));
        this.gender = ((ImageView) source.findViewById(R.id.gender));
        this.userMobile = ((TextView) source.findViewById(R.id.userMobile));
        this.userStarCount = ((TextView) source.findViewById(R.id.userStarCount));
        this.userStar = ((RatingBar) source.findViewById(R.id.userStar));
        this.pincheNum = ((TextView) source.findViewById(R.id.pincheNum));
        this.withdrawalInfo = ((TextView) source.findViewById(R.id.withdrawalInfo));
        this.topBg = ((NetworkImageView) source.findViewById(R.id.topBg));
        this.loginTime = ((TextView) source.findViewById(R.id.loginTime));
        {
            View view = source.findViewById(R.id.btnBack);
            if (view!= null) {
                view.setOnClickListener(new UserCenterClickT(this));
            }
        }
        {
            View view = source.findViewById(R.id.goWithdrawalPage);
            if (view!= null) {
                view.setOnClickListener(new UserCenterClickI(this));
            }
        }
        {
            View view = source.findViewById(R.id.goSetDailyPage);
            if (view!= null) {
                view.setOnClickListener(new UserCenterClickJ(this));
            }
        }
        {
            View view = source.findViewById(R.id.goInsurantPage);
            if (view!= null) {
                view.setOnClickListener(new UserCenterClickL(this));
            }
        }
        {
            View view = source.findViewById(R.id.goSettingPage);
            if (view!= null) {
                view.setOnClickListener(new UserCenterClickN(this));
            }
        }
        {
            View view = source.findViewById(R.id.goDriverAuthenPage);
            if (view!= null) {
                view.setOnClickListener(new UserCenterClickK(this));
            }
        }
        {
            View view = source.findViewById(R.id.goSetPasswordPage);
            if (view!= null) {
                view.setOnClickListener(new UserCenterClickO(this));
            }
        }
        {
            View view = source.findViewById(R.id.btnEdit);
            if (view!= null) {
                view.setOnClickListener(new UserCenterClickU(this));
            }
        }
        {
            View view = source.findViewById(R.id.goLevelPage);
            if (view!= null) {
                view.setOnClickListener(new UserCenterClickR(this));
            }
        }
        {
            View view = source.findViewById(R.id.goBindingSharePage);
            if (view!= null) {
                view.setOnClickListener(new UserCenterClickP(this));
            }
        }
        {
            View view = source.findViewById(R.id.goPersionDesPage);
            if (view!= null) {
                view.setOnClickListener(new UserCenterClickQ(this));
            }
        }
        {
            View view = source.findViewById(R.id.goHahaPage);
            if (view!= null) {
                view.setOnClickListener(new UserCenterClickM(this));
            }
        }
        {
            View view = source.findViewById(R.id.goScorePage);
            if (view!= null) {
                view.setOnClickListener(new UserCenterClickS(this));
            }
        }
        refresh();
    }

    @Override
    public void requestUserInfo() {
        handler.post(new UserCenterRefreshTask(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  1 :
                onSignResult(resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectDimensions(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(R.layout.activity_user_center);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() <5) && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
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
            intent = new Intent(context, UserCenterActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            this.fragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, UserCenterActivity_.class);
        }

        public void start() {
            context.startActivity(intent);
        }

    }

    // Lets the posted tasks reach the parent implementations.
    void superRequestUserInfo() {
        super.requestUserInfo();
    }

    void superBindUser(User user) {
        super.bindUser(user);
    }

}
