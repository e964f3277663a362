/*
 * Profile screen for one user. loadData starts a background load and a network detail request, and
 * bindUser fills every section from a single User object. That means the header with avatar, cover
 * and names, then rating, signature, car details, register date, trip counts, groups, social-share
 * icons and action buttons. Action methods such as chat, follow and call act on the last bound
 * user. Several of them first check that a user is bound, that the count is non-zero or that the
 * viewer is logged in. Shared click listeners find the tapped group or share through the view's
 * tag.
 */
package com.torlatro.haha.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Space;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.model.Picture;
import com.app.model.SocialShare;
import com.app.model.detail.Car;
import com.app.model.detail.GroupMember;
import com.app.model.detail.User;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.api.UserApi;
import com.torlatro.haha.api.UserRequests;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.ui.ad.ActiveActivity;
import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.ui.comm.BaseFragmentActivity;
import com.torlatro.haha.ui.route.UserRouteListActivity_;
import com.torlatro.haha.ui.route.passenger.UserPassengerRouteListActivity_;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;
import com.torlatro.haha.util.BackgroundExecutor;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.SharedPrefs;
import com.torlatro.haha.util.StringUtils;
import com.torlatro.haha.util.ViewUtils;

import java.util.ArrayList;

/**
 * 用户简介
 */
public class UserInfoActivity extends BaseFragmentActivity {

    /**
     * Last user passed to bindUser; null until a result arrives, and the open* methods check it
     * first.
     */
    User user;
    /**
     * Id used for the detail request and the route and level screens, independent of user.
     */
    int userId;

    // views
    NetworkImageView coverView;
    CircleNetWorkImageView avatarView;
    TextView nameView;
    TextView subtitleText;
    ImageView genderIcon;
    TextView levelText;
    RatingBar ratingBar;
    TextView ratingCountText;
    TextView signatureText;
    TextView carStatusText;
    TextView carPlateText;
    LinearLayout carPhotoLayout;
    TextView registerDateText;
    TextView passengerRouteCountText;
    TextView routeCountText;
    TextView favoriteCountText;
    LinearLayout groupListLayout;
    LinearLayout tagLayout;
    View bottomBar;
    View messageButton;
    View editButton;

    View verifiedBadge;

    View groupBlock;
    View signBlock;

    View tagSection;
    View carSection;
    View addFriendButton;

    View routeDivider;
    View passengerRouteDivider;
    View favoriteDivider;

    private void bindTags() {
        tagLayout.removeAllViews();
        if (user.socialShares != null && !user.socialShares.isEmpty()) {
            tagSection.setVisibility(View.VISIBLE);
            ArrayList<SocialShare> list = user.socialShares;

            // A zero-width space with weight 1 takes the leftover width, so the icons line up at
            // the right end.
            Space space = new Space(this);
            LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(0, tagSize);
            params0.weight = 1;
            space.setLayoutParams(params0);
            tagLayout.addView(space);

            // Each icon carries its SocialShare as a view tag and gets its own
            // WebViewClickListener.
            for (SocialShare tag : list) {
                int resId = ViewUtils.getBindIconRes(this, tag.source);
                ImageView imageView = new ImageView(this);
                imageView.setTag(tag);
                imageView.setOnClickListener(new WebViewClickListener(this));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tagSize, tagSize);
                params.setMargins(photoMargin, photoMargin, 0, photoMargin);
                imageView.setImageResource(resId);
                tagLayout.addView(imageView, params);
            }

        } else {
            tagSection.setVisibility(View.GONE);
        }
    }

    /**
     * One listener serves every group row; rows are told apart by their GroupMember tag.
     */
    private View.OnClickListener groupClickListener = new UserGroupClickListener(this);

    private void bindGroups() {
        // Views are cleared first so binding again does not duplicate rows.
        groupListLayout.removeAllViews();
        if (user.groups != null && !user.groups.isEmpty()) {

            int lineColor = getResources().getColor(R.color.grey_lv4);
            final float scale = getResources().getDisplayMetrics().density;
            // 1dp in pixels, rounded: density 2.0 gives floor(2.5) = 2, density 0.75 gives
            // floor(1.25) = 1.
            int lineWidth = (int) Math.floor(1 * scale + 0.5f);
            LayoutInflater inflater = getLayoutInflater();
            for (GroupMember group : user.groups) {
                View groupView = inflater.inflate(R.layout.view_group_view_in_user_info, groupListLayout, false);
                CircleNetWorkImageView avatarView = (CircleNetWorkImageView) groupView.findViewById(R.id.avatar);
                avatarView.setDefaultImageResId(R.drawable.user_default_avatar_circle);
                avatarView.setErrorImageResId(R.drawable.user_default_avatar_circle);

                ImageLoader imageLoader = HahaApplication.getInstance().getImageLoader();
                if (StringUtils.isNotEmpty(group.avatarThumbnail)) {
                    avatarView.setImageUrl(group.avatarThumbnail, imageLoader);
                } else {
                    // A null URL makes the NetworkImageView show its default image.
                    avatarView.setImageUrl(null, imageLoader);
                }

                TextView nameView = (TextView) groupView.findViewById(R.id.name);
                nameView.setText(group.name);
                Drawable d = null;
                if (group.isFlagged()) {
                    d = getResources().getDrawable(R.drawable.group_verified);
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set to its minimum size.
                    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                }
                nameView.setCompoundDrawables(null, null, d, null);
                groupView.setTag(group);
                groupView.setOnClickListener(groupClickListener);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                groupListLayout.addView(groupView, params);

                View line = new View(getApplicationContext());
                line.setBackgroundColor(lineColor);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, lineWidth);
                groupListLayout.addView(line, params1);
            }

            // Each group adds a row and a line, so the trailing line is dropped, e.g. 3 groups
            // give 6 children and end with 5.
            if (groupListLayout.getChildCount() > 1) {
                groupListLayout.removeViewAt(groupListLayout.getChildCount() - 1);
            }
        } else {
            // With no groups, a right-aligned grey placeholder line takes the section's place.
            TextView tv = new TextView(this);
            tv.setTextColor(getResources().getColor(R.color.text_color_grey2));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            tv.setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.haha_margin_right), 0);
            tv.setText("未加入任何群");
            final int height = getResources().getDimensionPixelOffset(R.dimen.default_line_height);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);
            params.gravity = Gravity.CENTER_VERTICAL;
            groupListLayout.addView(tv, params);
        }

    }

    private void bindRating() {
        ratingBar.setRating(user.star);
        // E.g. 12 raters shows "(12人)".
        ratingCountText.setText("(" + user.starPeopleNumber + "人)");

    }

    private void bindCarInfo() {
        // Car details appear only when a car object exists and driverStatus is 1.
        if (user.car != null && user.driverStatus == 1) {
            carStatusText.setText("车主信息已认证");
            Car car = user.car;

            // Missing parts become empty, e.g. brand "Audi", color "null", plate "88" gives "Audi
            // 车牌尾号88".
            String carPlate = nonNullText(car.brand) + " " + nonNullText(car.color) + " 车牌尾号"
                    + nonNullText(car.plateNumber);
            carPlateText.setText(carPlate);

            if (car.pictures != null && !car.pictures.isEmpty()) {
                // Thumbnail and full-size lists are built in the same order, so index i refers to
                // the same picture in both.
                ArrayList<String> thumbs = new ArrayList<>(car.pictures.size());
                final ArrayList<String> largePictures = new ArrayList<>(car.pictures.size());
                for (Picture pic : car.pictures) {
                    thumbs.add(pic.smallUrl);
                    largePictures.add(pic.url);
                }
                ViewUtils.showNetworkImages(this, imageLoader, thumbs, carPhotoLayout, photoWidth, photoMargin,
                        R.drawable.user_default_avatar_circle);
                carPhotoLayout.setOnClickListener(new ShowPicturesClickListener(this, largePictures));
            } else {
                carPhotoLayout.setVisibility(View.GONE);
            }
        } else {
            carStatusText.setText("非认证车主");
            carPlateText.setText("");
            carPhotoLayout.setVisibility(View.GONE);
        }
    }

    private void bindGender() {
        genderIcon.setVisibility(View.VISIBLE);
        int gender = user.gender;
        // 1 and 2 pick an icon; any other value hides it.
        if (gender == 1) {
            genderIcon.setImageResource(R.drawable.ic_gender_male);
        } else if (gender == 2) {
            genderIcon.setImageResource(R.drawable.ic_gender_female);
        } else {
            genderIcon.setVisibility(View.GONE);
        }

    }

    private void bindActionButtons() {
        // Action buttons are hidden on one's own profile.
        if (isSelf()) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
            messageButton.setVisibility(View.VISIBLE);
            // The add-friend button shows only for users who are not verified drivers.
            if (!user.isDriverVerified()) {
                addFriendButton.setVisibility(View.VISIBLE);
            } else {
                addFriendButton.setVisibility(View.GONE);
            }

            // The badge shows only when the number is marked open (1) and is non-empty.
            if (user.mobileOpen == 1 && !TextUtils.isEmpty(user.mobile)) {
                verifiedBadge.setVisibility(View.VISIBLE);
            } else {
                verifiedBadge.setVisibility(View.GONE);
            }
        }
    }

    private void bindRegisterDate() {
        String registerDate = user.registerTime;
        if (!TextUtils.isEmpty(registerDate)) {
            // Empty or unparseable dates leave the text unchanged; otherwise date4j formats it as
            // year-month-day.
            if (hirondelle.date4j.DateTime.isParseable(registerDate)) {
                hirondelle.date4j.DateTime dateFormatter = new hirondelle.date4j.DateTime(registerDate);
                registerDateText.setText(dateFormatter.format("YYYY-MM-DD"));
            }
        }
    }

    private boolean isSelf() {
        // Compares with the logged-in user's stored id; false while no user is bound.
        return user != null && user.userId == SharedPrefs.OwnUserConfig.getId();
    }

    private String nonNullText(String content) {
        // The literal string "null" counts as empty, like null and "".
        return (content == null || content.equals("null") || TextUtils.isEmpty(content)) ? "" : content;
    }

    // hands the user to a background task
    void cacheUser(User result) {
        BackgroundExecutor.execute(new SaveUserRunnable(this, result));
    }

    private void bindAvatarAndCover() {
        // The edit button is only ever hidden here, for one's own profile.
        if (isSelf()) {
            editButton.setVisibility(View.GONE);
        }

        final String avatarUrl = user.avatar;
        avatarView.setDefaultImageResId(R.drawable.user_default_avatar_circle);
        avatarView.setErrorImageResId(R.drawable.user_default_avatar_circle);
        // The avatar is clickable only when it has a URL; otherwise the click listener is removed.
        if (StringUtils.isNotEmpty(avatarUrl)) {
            avatarView.setImageUrl(avatarUrl, HahaApplication.getInstance().getImageLoader());
            avatarView.setOnClickListener(new AvatarClickListener(this));
        } else {
            avatarView.setImageUrl(null, HahaApplication.getInstance().getImageLoader());
            avatarView.setOnClickListener(null);
        }

        bindNames();
        bindGender();

        coverView.setDefaultImageResId(R.drawable.default_usercent_top);
        coverView.setErrorImageResId(R.drawable.default_usercent_top);
        // Without a background URL, the cover is not given a URL here.
        if (StringUtils.isNotEmpty(user.spaceBackground)) {
            coverView.setImageUrl(user.spaceBackground, HahaApplication.getInstance().getImageLoader());
        }
    }

    /**
     * 加一个用户资料详情信息的请求
     */
    private void requestUserInfo() {
        // Tagged with this activity through addRequest.
        addRequest(UserApi.getUserDetailById(userId, new UserInfoLoadListener(this), new UserInfoErrorListener(this)),
                this);
    }

    private boolean checkLogin() {
        boolean isLogin = false;
        // When not logged in, this also opens the login screen and returns false.
        if (SharedPrefs.OwnUserConfig.isLoggedIn()) {
            isLogin = true;
        } else {
            LoginActivity_.intentBuilder(this).start();
        }
        return isLogin;
    }

    private String getDisplayName() {
        // The alias is used only for verified drivers with a non-empty alias; everyone else shows
        // the nick.
        return user.isDriverVerified() && !TextUtils.isEmpty(user.alias) ? user.alias : user.nick;
    }

    void onGroupResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Expects a User under "haha_extra_data"; a null value clears user and skips binding.
            User result = (User) data.getSerializableExtra("haha_extra_data");
            bindUser(result);
        }
    }

    void bindUser(User userResult) {
        // A null user leaves every view as it was.
        user = userResult;
        if (user != null) {
            bindAvatarAndCover();

            levelText.setText("LV " + user.level);
            bindRating();

            String sign = nonNullText(user.sign);
            if (TextUtils.isEmpty(sign)) {
                signatureText.setText("此人很懒，什么都没有留下");
            } else {
                signatureText.setText(sign);
            }

            bindCarInfo();

            bindRegisterDate();

            routeCountText.setText(user.routeCount + "次");
            // INVISIBLE keeps the divider's space in the layout, e.g. routeCount 0 shows "0次" with
            // the divider hidden.
            if (user.routeCount == 0) {
                routeDivider.setVisibility(View.INVISIBLE);
            } else {
                routeDivider.setVisibility(View.VISIBLE);
            }
            passengerRouteCountText.setText(user.requestCount + "次");
            if (user.requestCount == 0) {
                passengerRouteDivider.setVisibility(View.INVISIBLE);
            } else {
                passengerRouteDivider.setVisibility(View.VISIBLE);
            }
            favoriteCountText.setText(user.successOrder + "次");

            bindGroups();
            bindTags();
            bindActionButtons();
        }
    }

    void loadData() {
        // The background load is started before the network request is queued.
        loadTags();
        requestUserInfo();
    }

    private void loadTags() {
        BackgroundExecutor.execute(new LoadUserRunnable(this));

    }

    void openRouteList() {

        // Opens the route list only for a bound user with at least one route.
        if (user != null && user.routeCount != 0) {
            UserRouteListActivity_.intentBuilder(this).userId(userId).start();
        }

    }

    void openPassengerRouteList() {
        if (user != null && user.requestCount != 0) {
            UserPassengerRouteListActivity_.intentBuilder(this).setUserId(userId).start();
        }
    }

    void openActiveList() {

        if (user != null) {
            // The level page URL is the configured base followed by userId.
            ActiveActivity.start(this, AppConfig.USER_LEVEL_DETAIL_URL + userId, false, false);
        }
    }

    void openChat() {
        // user must be non-null here; only login is checked.
        if (checkLogin()) {
            ChatUtils.openUserChat(this, user.userId, user.nick, user.avatar);
        }
    }

    void callUser() {
        String text = "是否打电话给 " + getDisplayName() + " ？";
        // The confirm dialog gets the display-name question plus the user's mobile number; user
        // must be bound.
        DialogUtils.showConfirmDialog(this, text, user.mobile, null);
    }

    void followUser() {
        if (checkLogin()) {
            // Login is checked first; success and error go to the add-contact listeners.
            addRequest(UserRequests.addPassenger(user.userId, new AddContactSuccessListener(this),
                    new AddContactErrorListener(this)), this);
        }
    }

    void openSettings() {
        if (user != null && checkLogin()) {
            // Request code 1 is used for the settings screen's result.
            UserInfoSettingActivity_.createBuilder(this).withUser(user).startForResult(1);
        }
    }

    void finishPage() {
        this.onBackPressed();
    }

    final void bindNames() {
        // Both the name and subtitle views show the same display name.
        nameView.setText(getDisplayName());
        subtitleText.setText(getDisplayName());
    }

    /**
     * Pixel sizes used by bindTags and the car photo row.
     */
    int tagSize;
    int photoWidth;
    int photoMargin;
}
