/*
 * Concrete profile screen that ties UserInfoActivity to its layout. onCreate registers this
 * activity with an AndroidAnnotations OnViewChangedNotifier and reads the userId extra and pixel
 * sizes. It then sets the layout, which fires onViewChanged to look up the views, attach click
 * listeners and call loadData. bindUser is overridden to post the binding onto the main thread
 * through a Handler. A nested intent builder lets callers start the screen with a userId from a
 * context or a fragment, with or without a result.
 */
package com.torlatro.haha.ui.contact;

import android.app.Activity;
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

/**
 * HasViews lets onViewChanged look views up through this activity, and OnViewChangedListener lets
 * the notifier call back once a content view is set.
 */
public final class UserInfoActivity_ extends UserInfoActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Holds the listeners registered during initResources; each setContentView overload fires them
     * through notifyViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread, whichever
     * thread calls bindUser.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Same as intent(context): each call returns a new builder whose intent targets this class.
     */
    public static UserInfoActivity_.UserInfoActivityIntentBuilder createBuilder(Context context) {
        return new UserInfoActivity_.UserInfoActivityIntentBuilder(context);
    }

    private void initResources(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, and onCreate has just swapped in
        // injector, so this activity receives its own view notifications.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);

        Resources resources = this.getResources();
        // Dimensions are converted to whole pixel offsets here, before super.onCreate runs.
        photoWidth = resources.getDimensionPixelOffset(R.dimen.avatar_size_60);
        photoMargin = resources.getDimensionPixelOffset(R.dimen.inner_margin);
        tagSize = resources.getDimensionPixelOffset(R.dimen.avatar_size_30);

        // loadTags copies the userId extra, when present, into userId.
        loadTags();
    }

    public static UserInfoActivity_.UserInfoActivityIntentBuilder intent(Context context) {
        return new UserInfoActivity_.UserInfoActivityIntentBuilder(context);
    }

    public static UserInfoActivity_.UserInfoActivityIntentBuilder createFragmentBuilder(Fragment fragment) {
        return new UserInfoActivity_.UserInfoActivityIntentBuilder(fragment);
    }

    private void loadTags() {
        final Bundle extras_ = this.getIntent().getExtras();
        // With no extras or no userId key, userId keeps whatever value it already had.
        if (extras_ != null) {
            if (extras_.containsKey("userId")) {
                userId = extras_.getInt("userId");
            }
        }
    }

    // Binds the user on the main thread.
    @Override
    public void bindUser(User user) {
        // bindUser returns at once; the posted UserInfoFetchRunnable holds this activity and the
        // user until the main loop runs it.
        handler.post(new UserInfoFetchRunnable(this, user));
    }

    /**
     * Lets other classes in the package reach the parent's bindUser directly, bypassing the
     * posting override above.
     */
    static void callSuperBindUser(UserInfoActivity_ activity, User user) {
        activity.superBindUser(user);
    }

    /**
     * super.bindUser can only be called from inside this class, so this private forwarder exposes
     * it to callSuperBindUser.
     */
    private void superBindUser(User user) {
        super.bindUser(user);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Runs after each setContentView. A layout without an id leaves that field null, and each
        // cast requires the found view to be of the listed type.
        passengerRouteDivider = finder.findViewById(R.id.orderInfoArrow);
        ratingCountText = (TextView) finder.findViewById(R.id.userStarCount);
        signatureText = (TextView) finder.findViewById(R.id.userSign);
        ratingBar = (RatingBar) finder.findViewById(R.id.userStar);
        routeCountText = (TextView) finder.findViewById(R.id.routeInfo);
        registerDateText = (TextView) finder.findViewById(R.id.loginTime);
        passengerRouteCountText = (TextView) finder.findViewById(R.id.orderInfo);
        messageButton = finder.findViewById(R.id.chatHim);
        groupBlock = finder.findViewById(R.id.groupBlock);
        nameView = (TextView) finder.findViewById(R.id.userName);
        carPhotoLayout = (LinearLayout) finder.findViewById(R.id.carPictureContainer);
        bottomBar = finder.findViewById(R.id.bottomAction);
        verifiedBadge = finder.findViewById(R.id.callHim);
        carPlateText = (TextView) finder.findViewById(R.id.driverCarInfo);
        avatarView = (CircleNetWorkImageView) finder.findViewById(R.id.userAvatar);
        genderIcon = (ImageView) finder.findViewById(R.id.gender);
        coverView = (NetworkImageView) finder.findViewById(R.id.topBg);
        favoriteCountText = (TextView) finder.findViewById(R.id.successTradeNum);
        carStatusText = (TextView) finder.findViewById(R.id.driverAuthenInfo);
        // subtitleText and the click listener attached further down share the btnBack view.
        subtitleText = (TextView) finder.findViewById(R.id.btnBack);
        groupListLayout = (LinearLayout) finder.findViewById(R.id.groupContainer);
        tagSection = finder.findViewById(R.id.shareBlock);
        routeDivider = finder.findViewById(R.id.routeInfoArrow);
        addFriendButton = finder.findViewById(R.id.addContact);
        levelText = (TextView) finder.findViewById(R.id.userLevel);
        tagLayout = (LinearLayout) finder.findViewById(R.id.shareContainer);
        editButton = finder.findViewById(R.id.btnSetting);
        signBlock = finder.findViewById(R.id.signBlock);
        {
            // Each block checks for null, so a layout lacking that id simply gets no handler.
            View view = finder.findViewById(R.id.btnBack);
            if (view != null) {
                view.setOnClickListener(new UserInfoMenuClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.chatHim);
            if (view != null) {
                view.setOnClickListener(new UserInfoEditClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.goOrderPage);
            if (view != null) {
                view.setOnClickListener(new UserInfoRemarkClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.addContact);
            if (view != null) {
                view.setOnClickListener(new UserInfoBlockClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.callHim);
            if (view != null) {
                view.setOnClickListener(new UserInfoDeleteClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.btnSetting);
            if (view != null) {
                view.setOnClickListener(new UserInfoReportClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.goUserRoutePage);
            if (view != null) {
                view.setOnClickListener(new UserInfoShareClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.goLevelPage);
            if (view != null) {
                view.setOnClickListener(new UserInfoCallClickListener(this));
            }
        }
        // loadData is called last, after the view fields and listeners above are assigned. A
        // second setContentView would therefore call it again.
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, going to onGroupResult; other codes are ignored here
        // after the parent has seen them.
        switch (requestCode) {
            case 1:
                onGroupResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before initResources so the registration there lands in
        // injector. It is restored after super.onCreate so other activities keep their own
        // notifier.
        org.androidannotations.api.view.OnViewChangedNotifier previousInjectionHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        initResources(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
        // Setting the layout after the restore still reaches onViewChanged, because setContentView
        // notifies injector directly.
        setContentView(R.layout.activity_user_info);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the platform does not route Back to onBackPressed, so the first
        // non-repeated Back press calls it here. The event still goes on to super.onKeyDown.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        this.onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies injector only after the parent has attached the view, so lookups
        // in onViewChanged see the new hierarchy.
        super.setContentView(layoutResID);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads userId when a new intent replaces the old one; views and data are not reloaded
        // here.
        super.setIntent(newIntent);
        loadTags();
    }

    /**
     * Wraps one Intent aimed at UserInfoActivity_. withUserId adds the extra, and start or
     * startForResult launch it. The fragment constructor sets both fragment and context; the
     * context constructor leaves fragment null.
     */
    public static class UserInfoActivityIntentBuilder {

        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public UserInfoActivityIntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, UserInfoActivity_.class);
        }

        public UserInfoActivityIntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            // The fragment must be attached, since getActivity() supplies the context the Intent
            // is built from.
            this.context = fragment.getActivity();
            intent = new Intent(context, UserInfoActivity_.class);
        }

        /**
         * Returns the same Intent object as get(), so later withUserId calls still change it.
         */
        public Intent getIntent4() {
            return intent;
        }

        public void start() {
            // start ignores fragment and launches without asking for a result.
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            // The fragment path comes first, so its result returns to that fragment. An Activity
            // context comes next. A non-Activity context falls back to a plain start, and no
            // result comes back.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }

        public UserInfoActivity_.UserInfoActivityIntentBuilder withUserId(int userId) {
            intent.putExtra("userId", userId);
            return this;
        }

        public UserInfoActivity_.UserInfoActivityIntentBuilder userId(int userId) {
            // Alias of withUserId.
            return withUserId(userId);
        }

        public Intent get() {
            return intent;
        }
    }
}
